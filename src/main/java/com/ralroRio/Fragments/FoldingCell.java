package com.ralroRio.Fragments;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Root view of item_invoice; folding and toggle(boolean) come from the library cell.
 */
public class FoldingCell extends com.ramotion.foldingcell.FoldingCell {

    public FoldingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoldingCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
