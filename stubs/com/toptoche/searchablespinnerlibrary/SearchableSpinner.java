/*
 * Stand-in for SearchableSpinner (toptoche), which is not served: a Spinner that opens a list
 * dialog on a tap, titled by setTitle and confirmed by the setPositiveButton button.
 */
package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {

    private String title;
    private String positiveButton = "OK";
    private int choice;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
    }

    /**
     * The library's dialog has a search box that filters the items; this one shows a plain
     * single-choice list with no search.
     */
    @Override
    public boolean performClick() {
        CharSequence[] items = new CharSequence[getAdapter() == null ? 0 : getAdapter().getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(getAdapter().getItem(i));
        }
        choice = getSelectedItemPosition();
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setSingleChoiceItems(items, choice, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choice = which;
                    }
                })
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setSelection(choice);
                    }
                })
                .show();
        return true;
    }
}
