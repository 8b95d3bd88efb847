package com.selmevel.android.apluscommon.question;

import static android.text.Layout.Alignment.ALIGN_CENTER;
import static android.text.Layout.Alignment.ALIGN_NORMAL;
import static android.text.Layout.Alignment.ALIGN_OPPOSITE;
import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BulletSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.selmevel.android.util.AppUtils;
import com.selmevel.android.util.DisplayUtil;
import com.selmevel.android.richtext.AppSetup;
import com.selmevel.android.richtext.Block;
import com.selmevel.android.richtext.Cell;
import com.selmevel.android.richtext.Document;
import com.selmevel.android.richtext.RichImage;
import com.selmevel.android.richtext.ScanCell;
import com.selmevel.android.richtext.ScanImage;
import com.selmevel.android.richtext.Table;
import com.selmevel.android.richtext.TextBlock;

/**
 * Prepares spans for TextView. Besides simple markup (fonts etc.), builds tables too.
 * Tables are rendered through TextViews into images; images are shown as image spans.
 */
public class SpannedContent {
  /**
   * Converts density pixels to real pixels.
   */
  private static int dpToPx(final Context context, final int dp) {
    // Zero stays zero, so a table with no padding or border setting gets no padding or border at
    // all.
    if (dp == 0) {
      return 0;
    }
    final Resources res = context.getResources();
    final DisplayMetrics metrics = res.getDisplayMetrics();
    // Unlike a plain dp conversion, the value is first enlarged by 1.4. For example, 10 dp at
    // density 2.0 gives 10 * 1.4 * 2.0 + 0.5, which truncates to 28 px.
    float dprem = dp * 1.4f;
    return (int)(dprem * metrics.density + 0.5f);
  }

  /**
   * Converts plain text object to spanned.
   * @param textObject plain text object
   * @return spanned text
   */
  public static final Spanned toSpanned(final Document textObject, final View view) {
    return toSpannedSized(textObject, view, 0, 0);
  }

  /**
   * Converts plain text object to spanned.
   * @param document plain text object
   * @return spanned text
   */
  @SuppressWarnings("deprecation")
  public static final Spanned toSpannedSized(final Document document, final View view, final int width, final int height) {
    SpannableStringBuilder spannable = new SpannableStringBuilder(""); // builds spans here
    Context context = view.getContext(); // context for resources
    String lineSeparator = "\n";
    // If reading the property throws, "\n" is kept as the separator.
    try {
      lineSeparator = System.getProperty("line.separator");
    }
    catch (Exception e) {}
    // A null document or a null block list yields an empty, non-null result.
    if (document == null || document.getBlocks() == null) {
      return spannable; // nothing more to do
    }
    int count = 0; // for chapters
    int start = 0; // offset of the current block
    int rowWidth = 0; // width of the images on the current line

    // Computed once, on the first image or table, and reused for every later block.
    int maxImageWidth = 0; // is set when image or table is seen first time

    // render document
    for (Block b : document.getBlocks()) {
      // start and finish are offsets into spannable. Spans set for this block cover start..finish.
      int finish = start + b.getText().length();
      Bitmap bitmap = null; // decoded image for display
      // compute image dimensions
      if (b instanceof RichImage || b instanceof Table) {
        if (maxImageWidth == 0) {
          if (width == 0) {
            Point point = DisplayUtil.getScreenSize(context);
            int screenWidth = point.x;
            int viewWidth = view.getWidth();
            // The view width counts only if it is over 50 px and narrower than the screen.
            // Otherwise, for example a view that is not yet laid out and reports 0, the screen
            // width is used.
            if (viewWidth > 50 && viewWidth < screenWidth) {
              // viewWidth is ok
            }
            else {
              viewWidth = screenWidth;
            }
            maxImageWidth = viewWidth - DisplayUtil.dpToPx(context, 38);
          }
          else {
            // An explicit width gets a smaller 14 dp margin instead of the 38 dp one.
            maxImageWidth = width - DisplayUtil.dpToPx(context, 14); // special case
          }
        }      
      }
      // process image or table
      if (b instanceof Table) {
        Table table = (Table)b;
        int rows = table.getRows();
        int columns = table.getColumns();
        // A table with no rows or columns gets no bitmap, so the placeholder below is used.
        if (rows <= 0 || columns <= 0) {
          // empty table
        }
        else {
          // create Android "table" (TextViews to TableRows to parent TableLayout)
          int padding = SpannedContent.dpToPx(context, table.getCellPadding());
          int border = SpannedContent.dpToPx(context, table.getCellBorderWidth());
          // padding is set to cells, border through parent
          TableLayout tableView = new TableLayout(context);
          tableView.setBackgroundColor(table.getBorderColor());
          if (border > 0) {
            tableView.setPadding(border, border, border, border);
          }
          // parent-row-cell hierarchy
          TableRow rowViews[] = new TableRow[rows];
          // The arrays are sized by the real cell count, not rows * columns. Positions past the
          // last cell are skipped below.
          TextView cellViews[] = new TextView[table.getCells().size()];
          SpannableStringBuilder sps[] = new SpannableStringBuilder[table.getCells().size()];
          int m = 0;
          for (int i = 0; i < rows; i++) {
            rowViews[i] = new TableRow(context);
            rowViews[i].setBackgroundColor(table.getBorderColor());
            tableView.addView(rowViews[i]);
            for (int j = 0; j < columns; j++) {
              if (m >= table.getCells().size()) {
                continue; // no more cells left
              }
              Cell cell = (Cell)table.getCells().get(m);
              cellViews[m] = new TextView(context);
              rowViews[i].addView(cellViews[m]);
              // transform inner elements to Spannable and put into the cell
              if (cell.getData() == null) {
                sps[m] = new SpannableStringBuilder("");
              }
              else {
                // Cell content is converted recursively, with the cell's own TextView as the view.
                sps[m] = new SpannableStringBuilder(toSpanned(cell.getData(), cellViews[m]));
                // If the styled text is rejected, it is retried with all spans removed. If that
                // also fails, the cell stays empty.
                try {
                  cellViews[m].setText(sps[m]);
                }
                catch (Exception e) {
                  try {
                    sps[m].clearSpans();
                    cellViews[m].setText(sps[m]);
                  }
                  catch (Exception ex) {}
                }
              }
              TableRow.LayoutParams parms = new TableRow.LayoutParams(
                  android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                  android.view.ViewGroup.LayoutParams.MATCH_PARENT);
              parms.setMargins(
                  cell.isLeftBorderVisible() ? border : 0,
                  cell.isTopBorderVisible() ? border : 0,
                  cell.isRightBorderVisible() ? border : 0,
                  cell.isBottomBorderVisible() ? border : 0);
              // A positive index is used as a column span, and j is advanced past the covered
              // columns. For example, index 3 at j = 0 sets j to 2, so the loop continues at
              // column 3.
              if (cell.getIndex() > 0) {
                j = j + cell.getIndex() - 1; // columns
                parms.span = cell.getIndex();
              }
              cellViews[m].setLayoutParams(parms);
              // cell properties
              int sizeDp = SpannedContent.dpToPx(context, cell.getBestWidth()) + padding*2;  
              // In a single-column table an over-wide cell is capped at maxImageWidth instead of
              // being given a fixed width. In that case no minimum height is applied.
              if (columns == 1 && sizeDp > maxImageWidth) {
                // single column -> limit horizontal size
                cellViews[m].setMaxWidth(maxImageWidth);
              }
              else {
                if (cell.getBestWidth() > 0) {
                  cellViews[m].setWidth(sizeDp);
                }
                if (cell.getBestHeight() > 0) {
                  cellViews[m].setMinHeight(SpannedContent.dpToPx(context, cell.getBestHeight()) + padding*2);
                }
              }
              // Only 0, 1 and 2 are mapped. Any other value keeps the TextView's default gravity.
              switch (cell.getVerticalAlign()) {
              case 0 : cellViews[m].setGravity(Gravity.CENTER_VERTICAL); break;
              case 1 : cellViews[m].setGravity(Gravity.TOP); break;
              case 2 : cellViews[m].setGravity(Gravity.BOTTOM); break;
              }
              cellViews[m].setBackgroundColor(cell.getColor());
              cellViews[m].setPadding(padding, padding, padding, padding);
              m++; // next cell
            }
          }
          // getDrawingCache needs the cache enabled. It is disabled again once the bitmap has been
          // created.
          tableView.setDrawingCacheEnabled(true);
          // The table is measured unconstrained, so it takes its natural size. Each failure falls
          // through to a retry with smaller text.
          try {
            // render table to image
            tableView.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            tableView.layout(0, 0, tableView.getMeasuredWidth(), tableView.getMeasuredHeight());
            bitmap = Bitmap.createBitmap(tableView.getDrawingCache());
          }
          catch (Exception e) {
            // The first retry strips every AbsoluteSizeSpan from the cells and uses the base text
            // size minus 2. Later retries only lower the size further, to minus 4 and minus 6.
            try {
              // retry with smaller fonts:
              // remove font size modifiers inside TextViews
              for (int j = 0; j < cellViews.length; j++) {
                AbsoluteSizeSpan[] spans = sps[j].getSpans(0, sps[j].length(), AbsoluteSizeSpan.class);
                for (int k = 0; k < spans.length; k++) {
                  sps[j].removeSpan(spans[k]);
                }
                // reduce font size in TextView
                cellViews[j].setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtil.getTextSize() - 2);
                cellViews[j].setText(sps[j]);
              }
              tableView.measure(
                  MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                  MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
              tableView.layout(0, 0, tableView.getMeasuredWidth(), tableView.getMeasuredHeight());
              bitmap = Bitmap.createBitmap(tableView.getDrawingCache());
            }
            catch (Exception e2) {
              try {
                // reduce font size even more
                for (int j = 0; j < cellViews.length; j++) {
                  cellViews[j].setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtil.getTextSize() - 4);
                }
                tableView.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                tableView.layout(0, 0, tableView.getMeasuredWidth(), tableView.getMeasuredHeight());
                bitmap = Bitmap.createBitmap(tableView.getDrawingCache());
              }
              catch (Exception e3) {
                // Cleared so that a failure in the last attempt leads to the placeholder.
                bitmap = null;
                try {
                  // reduce font size even more
                  for (int j = 0; j < cellViews.length; j++) {
                    cellViews[j].setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtil.getTextSize() - 6);
                  }
                  tableView.measure(
                      MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                      MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                  tableView.layout(0, 0, tableView.getMeasuredWidth(), tableView.getMeasuredHeight());
                  bitmap = Bitmap.createBitmap(tableView.getDrawingCache());
                }
                catch (Exception e4) {}
              }
            }
          }
          tableView.setDrawingCacheEnabled(false);
        }
        // Every table that failed to render, or was empty, becomes a 50 px high placeholder at the
        // image width limit.
        if (bitmap == null) {
          bitmap = AppSetup.createPlaceholder(maxImageWidth, 50, "- - -"); // placeholder             
        }
      }
      else if (b instanceof RichImage) {
        RichImage image = (RichImage)b;
        // decode compressed image and resize if needed
        try {
          // Any failure here, including a failed decode, ends in the 5 dp placeholder below.
          bitmap = AppSetup.decodeBitmap(image.getData());
          int imageWidth = bitmap.getWidth();
          int imageHeight = bitmap.getHeight();
          float density = context.getResources().getDisplayMetrics().density;
          // The intrinsic pixel size is scaled by screen density. A declared size replaces it, but
          // only when both declared width and height are positive.
          int scaledWidth = (int)(imageWidth * density);
          int scaledHeight = (int)(imageHeight * density);
          if (image.getWidth() > 0 && image.getHeight() > 0) {
            scaledWidth = (int)(image.getWidth() * density);
            scaledHeight = (int)(image.getHeight() * density);
          }
          // Images are shrunk to fit the limit with the aspect ratio kept. For example, with a 600
          // px limit, 800x400 scales by 0.75 to 600x300.
          if (maxImageWidth > 0 && scaledWidth > maxImageWidth) {
            // scale down horizontally and vertically
            float scale = maxImageWidth / (float)scaledWidth;
            scaledWidth = (int)(scaledWidth * scale);
            scaledHeight = (int)(scaledHeight * scale);
          }
          // The bitmap is re-created only when the target size differs from the decoded size.
          if (scaledWidth != imageWidth || scaledHeight != imageHeight) {
            try {
              bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            }
            catch (Exception e) {
              // If scaling fails, the decoded bitmap is freed and a placeholder of the target size
              // is shown instead.
              bitmap.recycle();
              bitmap = AppSetup.createPlaceholder(scaledWidth, scaledHeight, "OUT OF MEMORY!"); // placeholder
            }
          }
        }
        catch (Exception e) {
          float density = context.getResources().getDisplayMetrics().density;
          bitmap = AppSetup.createPlaceholder((int)(5 * density), (int)(5 * density), ""); // placeholder             
        }
      }
      // scale down tables wider than the limit
      if (b instanceof Table && maxImageWidth > 0 && bitmap.getWidth() > maxImageWidth) {
        float scale = maxImageWidth / (float)bitmap.getWidth();
        try {
          bitmap = Bitmap.createScaledBitmap(bitmap, maxImageWidth, (int)(bitmap.getHeight() * scale), true);
        }
        catch (Exception e) {
          bitmap = AppSetup.createPlaceholder(maxImageWidth, (int)(bitmap.getHeight() * scale), "OUT OF MEMORY!"); // placeholder
        }
      }
      // rowWidth sums the widths of images placed side by side. When the sum exceeds the limit, a
      // line break goes first and both offsets shift by one.
      if (b instanceof RichImage || b instanceof Table) {
        // start a new line when the images no longer fit
        rowWidth += bitmap.getWidth();
        if (rowWidth > maxImageWidth) {
          spannable.append(lineSeparator);
          start++;
          finish++;
          rowWidth = 0;
        }
        // The single space is the character the ImageSpan replaces.
        spannable.append(" ");
        finish++;
        spannable.append(lineSeparator);
        spannable.setSpan(new ImageSpan(context, bitmap, ImageSpan.ALIGN_BOTTOM), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
        // A DialogSpan is added to images only, never to tables, and only when image dialogs are
        // switched on.
        if (AppUtils.showImageDialogs && b instanceof RichImage) {
          spannable.setSpan(new DialogSpan(context, b), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);          
        }
      }
      else if (b instanceof TextBlock) {
        // numbering and bullet prefix
        String prepend = "";
        TextBlock tpc = (TextBlock)b; // may override block style
        // A font index above -1 selects a cell from table 0 of ScanImage.current, and a color
        // index selects from table 1. Otherwise a default ScanCell is used.
        ScanCell p = tpc.getFontIndex() > -1 ? ScanImage.current.getCell(0, tpc.getFontIndex()) : new ScanCell();
        ScanCell c = tpc.getColorIndex() > -1 ? ScanImage.current.getCell(1, tpc.getColorIndex()) : new ScanCell();
        // The shadow flag restarts numbering. Because the reset happens before the increment, a
        // block with both flags is numbered "1. ".
        if (tpc.isShadow()) {
          count = 0; // reset
        }
        // Consecutive outline blocks are prefixed "1. ", "2. ", "3. " and so on until the next
        // reset.
        if (tpc.isOutline()) {
          count++;
          prepend += count;
          prepend += ". ";
        }
        // All-caps blocks get a space prefix and a BulletSpan below.
        if (tpc.isAllCaps()) {
          prepend += " ";
        }
        spannable.append(prepend);
        spannable.append(b.getText());
        // finish is extended by the prefix so that the styles cover it too.
        finish += prepend.length();
        // Blocks that end up empty get no spans and leave rowWidth unchanged.
        if (start < finish) {
          // The block's subscript flag gives a fixed 30 px leading margin, not a subscript span.
          if (tpc.isSubscript()) {
            spannable.setSpan(new LeadingMarginSpan.Standard(30), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          
          if (p.getLeftMargin() > 0) {
            spannable.setSpan(new LeadingMarginSpan.Standard(p.getLeftMargin()), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          if (c.getLeftMargin() > 0) {
            spannable.setSpan(new LeadingMarginSpan.Standard(c.getLeftMargin()), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          if (tpc.isAllCaps()) {
            spannable.setSpan(new BulletSpan(), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          if (tpc.isBold() || p.isBold() || c.isBold()) {
            spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          if (tpc.isItalic() || p.isItalic() || c.isItalic()) {
            spannable.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          if (tpc.isUnderline() || p.isUnderline() || c.isUnderline()) {
            spannable.setSpan(new UnderlineSpan(), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          
          // Superscript takes precedence over subscript when both are set.
          if (p.isSuperscript() || c.isSuperscript()) {
            spannable.setSpan(new SuperscriptSpan(), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          else if (p.isSubscript() || c.isSubscript()) {
            spannable.setSpan(new SubscriptSpan(), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
          }

          // The block's superscript flag centers the paragraph and takes precedence over the
          // cells' alignment.
          if (tpc.isSuperscript()) {
            spannable.setSpan(new AlignmentSpan.Standard(ALIGN_CENTER), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          else if (p.isAlignOpposite() || c.isAlignOpposite()) {
            spannable.setSpan(new AlignmentSpan.Standard(ALIGN_OPPOSITE), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          else if (p.isAlignNormal() || c.isAlignNormal()) {
            spannable.setSpan(new AlignmentSpan.Standard(ALIGN_NORMAL), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
          }

          // font size
          if (!p.isBaseSize() && !c.isBaseSize()) {
            if (!tpc.isSecondarySize() && !p.isSecondarySize() && !c.isSecondarySize()) {
              spannable.setSpan(new AbsoluteSizeSpan(DisplayUtil.getBodyTextSize(), true), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            else {
              spannable.setSpan(new AbsoluteSizeSpan(DisplayUtil.getSecondaryTextSize(), true), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
            }
          }
          else {
            spannable.setSpan(new AbsoluteSizeSpan(DisplayUtil.getTextSize(), true), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          // Any font name containing "Courier" is shown as monospace.
          if (tpc.isMonospace() || p.getFontName().contains("Courier")) {
            spannable.setSpan(new TypefaceSpan("monospace"), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          if (b.getUrl() != null) {
            spannable.setSpan(new LinkSpan(b, context), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          // Text after images makes the next image start a fresh row width.
          rowWidth = 0;
        }
      } // block
      
      // Image alignment is added after the image span and covers the same range. Left is the
      // default.
      if (b instanceof RichImage) {
        RichImage image = (RichImage)b;
        if (image.isCenter()) {
          spannable.setSpan(new AlignmentSpan.Standard(ALIGN_CENTER), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else if (image.isRight()) {
          spannable.setSpan(new AlignmentSpan.Standard(ALIGN_OPPOSITE), start, finish, SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
      
      // The next block starts where this one ended.
      start = finish;
      
    } // block
    
    return spannable;
  }

  /**
   * Converts document to spanned text and show it in a text sink.
   * @param document document
   * @param sink receiver of the spanned text
   * @param view view the text is built for
   */
  public static void showAsync(final Document document, final SpannedTextSink sink, final View view) {
    // conversion runs in a background thread
    new SpannedTask(document, sink, 0, 0, false).execute(new View[] {view});
  }
  
  /**
   * Converts document to spanned text and show it in a text sink.
   * @param document document
   * @param sink receiver of the spanned text
   * @param view view the text is built for
   * @param width
   * @param height
   * @param ready passed on to the sink
   */
  public static void showAsyncSized(final Document document, final SpannedTextSink sink, final View view, final int width, final int height, final boolean ready) {
    // conversion runs in a background thread
    new SpannedTask(document, sink, width, height, ready).execute(new View[] {view});
  }
  
  /**
   * Appends converted document to view.
   * @param document document
   * @param view text view which data is added to
   */
  public static void appendAsync(final Document document, final View view) {
    // conversion runs in a background thread
    new SpannedTask(document, null, 0, 0, false).execute(new View[] {view});
  }

  /**
   * Appends converted document to view.
   * @param document document
   * @param view text view which data is added to
   * @param width
   * @param height
   */
  public static void appendAsyncSized(final Document document, final View view, final int width, final int height) {
    // conversion runs in a background thread
    new SpannedTask(document, null, width, height, false).execute(new View[] {view});
  }
  
}
