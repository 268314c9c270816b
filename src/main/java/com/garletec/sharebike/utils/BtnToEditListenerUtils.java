/*
 * Ties a button's enabled state to a group of EditTexts. getInstance gives a fresh builder, setBtn
 * and addEditView collect the views, and build attaches one shared TextWatcher and runs the first
 * check. setBtn must come before build, because update reads mBtn.
 */
package com.garletec.sharebike.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables the button only while every added EditText has text. A new builder per screen.
 */
public class BtnToEditListenerUtils {

    private Button mBtn;
    private final List<EditText> mEdits = new ArrayList<>();

    public static BtnToEditListenerUtils getInstance() {
        return new BtnToEditListenerUtils();
    }

    public BtnToEditListenerUtils setBtn(Button btn) {
        mBtn = btn;
        return this;
    }

    public BtnToEditListenerUtils addEditView(EditText edit) {
        mEdits.add(edit);
        return this;
    }

    public void build() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update();
            }
        };
        for (EditText edit : mEdits) {
            edit.addTextChangedListener(watcher);
        }
        // Sets the starting state at once; without this call the button keeps its old state until
        // the first edit.
        update();
    }

    private void update() {
        boolean allFilled = true;
        for (EditText edit : mEdits) {
            // Every field is checked, even after an empty one is found; with no fields added,
            // allFilled stays true and the button is enabled.
            if (edit.getText().length() == 0) {
                allFilled = false;
            }
        }
        mBtn.setEnabled(allFilled);
    }
}
