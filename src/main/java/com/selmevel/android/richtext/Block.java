/*
 * Holds what every parsed run shares: the owning document, display text starting empty, a hidden
 * flag, and a link URL taken from the props, replaced by the extra props' URL when that one is
 * non-null.
 */
package com.selmevel.android.richtext;

import java.io.Serializable;

public class Block implements Serializable {
    final Document document;
    private String url;
    protected String text;
    protected boolean hidden;

    Block(Document document, BlockReader reader, boolean trialMode, Props props, Props extraProps) {
        this.document = document;
        text = "";
        url = props.url;
        if (extraProps != null) {
            if (extraProps.url != null) {
                url = extraProps.url;
            }
        }
    }

    public final String getUrl() {
        return url;
    }

    public final String getText() {
        return text;
    }
}
