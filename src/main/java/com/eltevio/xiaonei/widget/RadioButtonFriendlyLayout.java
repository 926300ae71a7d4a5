/*
 * Builds a radio group with one button per fixed point value plus a custom button, and reports the
 * chosen amount through getPoints. Checking the custom button shows a KeyboardView loaded with the
 * number keyboard. Its keys edit a custom digit string, which is mirrored in the button's label.
 * Checking anything else hides the keyboard and resets that string. setKeyboardView must be called
 * before any button is checked, because the check listener uses the keyboard view without a null
 * test.
 */
package com.eltevio.xiaonei.widget;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import ibuger.lolywsq.R;

/**
 * Download points: fixed choices and a custom one, typed on the number keyboard that shows while
 * it is chosen.
 */
public class RadioButtonFriendlyLayout extends RadioGroup implements RadioGroup.OnCheckedChangeListener, KeyboardView.OnKeyboardActionListener {
    /**
     * Each value is also stored as its button's tag, and getPoints reads it back from there.
     */
    private static final int[] POINTS = {1, 5, 10};
    private final RadioButton customButton;
    private KeyboardView keyboardView;
    /**
     * The digits typed so far. onKey caps them at six, so the largest value, 999999, still fits
     * the int that parseInt returns.
     */
    private String customPoints = "";

    public RadioButtonFriendlyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int points : POINTS) {
            RadioButton button = new RadioButton(context);
            button.setText(points + "积分");
            button.setTag(points);
            addView(button);
        }
        customButton = new RadioButton(context);
        customButton.setText("自定义");
        addView(customButton);
        setOnCheckedChangeListener(this);
    }

    public void setKeyboardView(KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
        // The layout comes from R.xml.number_keyboard, and onKey appends its key codes as
        // characters.
        keyboardView.setKeyboard(new Keyboard(getContext(), R.xml.number_keyboard));
        keyboardView.setOnKeyboardActionListener(this);
    }

    public boolean hasSelection() {
        return getCheckedRadioButtonId() != -1;
    }

    public void clearSelection() {
        clearCheck();
    }

    /**
     * The points chosen, 0 when none is.
     */
    public int getPoints() {
        int id = getCheckedRadioButtonId();
        if (id == -1) {
            return 0;
        }
        if (id == customButton.getId()) {
            // An empty custom string gives 0, the same as no selection. For example, typing 1 and
            // 2 and then delete leaves "1", which yields 1.
            return customPoints.isEmpty() ? 0 : Integer.parseInt(customPoints);
        }
        // A fixed button returns its Integer tag; the second button, for example, gives 5.
        return (Integer) findViewById(id).getTag();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // After clearCheck the id is -1, which also counts as not custom.
        boolean custom = checkedId != -1 && checkedId == customButton.getId();
        keyboardView.setVisibility(custom ? VISIBLE : GONE);
        if (!custom) {
            // Leaving the custom choice discards the typed digits, so coming back to it starts
            // empty.
            customPoints = "";
            customButton.setText("自定义");
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_DONE) {
            // Done only hides the keyboard; the digits and the selection stay.
            keyboardView.setVisibility(GONE);
            return;
        }
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (!customPoints.isEmpty()) {
                customPoints = customPoints.substring(0, customPoints.length() - 1);
            }
        } else if (customPoints.length() < 6) {
            // Any other code is appended as its char value, so the keyboard's codes must be digit
            // character codes for parseInt in getPoints to succeed.
            customPoints += (char) primaryCode;
        }
        // The label is rewritten after every edit, deletes included.
        customButton.setText("自定义:" + customPoints);
    }

    /**
     * The remaining listener callbacks do nothing.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
