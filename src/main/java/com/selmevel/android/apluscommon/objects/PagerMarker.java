/*
 * Empty marker interface with no methods, so implementing it only tags a type.
 */
package com.selmevel.android.apluscommon.objects;

interface PagerMarker {

}
