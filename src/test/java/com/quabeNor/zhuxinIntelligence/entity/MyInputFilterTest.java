package com.quabeNor.zhuxinIntelligence.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyInputFilterTest {

    private final MyInputFilter filter = new MyInputFilter();

    private CharSequence insert(String text) {
        // Under the InputFilter contract, null keeps the insert as typed and "" drops all of it.
        return filter.filter(text, 0, text.length(), new SpannableStringBuilder(), 0, 0);
    }

    @Test
    public void allowedTextPassesAndOneDisallowedCharacterDropsTheWholeInsert() {
        assertNull(insert("墙板A-12，备注。"));
        // The emoji is one surrogate pair, and it alone rejects the whole insert.
        assertEquals("", insert("墙板\uD83D\uDE00A"));
    }
}
