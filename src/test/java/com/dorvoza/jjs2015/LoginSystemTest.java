/*
 * Checks the welcome screen. Each of its two texts carries a clickable span over one phrase, and
 * clicking those spans starts News_Events and Help_desk. The skip button starts Home and finishes
 * the screen. The helpers take the first ClickableSpan out of a TextView, read the text it covers,
 * and pop the next started intent.
 */
package com.dorvoza.jjs2015;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LoginSystemTest {

    @Test
    public void welcomeLinksAndSkip() {
        LoginSystem screen = Robolectric.buildActivity(LoginSystem.class).setup().get();
        TextView first = (TextView) screen.findViewById(R.id.firsttext);
        TextView second = (TextView) screen.findViewById(R.id.secondtext);
        assertTrue(first.getText().toString().startsWith("Welcome to Sample Gem Expo"));
        assertEquals("news & events", linked(first));
        assertEquals("contact", linked(second));

        // The span's onClick is called directly, and next pops each intent from the shadow's
        // queue, so each assertion sees only the newest start.
        span(first).onClick(first);
        assertEquals(News_Events.class.getName(), next(screen).getComponent().getClassName());
        span(second).onClick(second);
        assertEquals(Help_desk.class.getName(), next(screen).getComponent().getClassName());

        screen.findViewById(R.id.skipbtn).performClick();
        assertEquals(Home.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    static ClickableSpan span(TextView view) {
        Spanned text = (Spanned) view.getText();
        // Only the first span is used. A text without one throws ArrayIndexOutOfBoundsException,
        // and text that is not Spanned fails the cast.
        return text.getSpans(0, text.length(), ClickableSpan.class)[0];
    }

    static String linked(TextView view) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan span = span(view);
        // The slice from the span's start to its end is the linked phrase, for example "contact"
        // for the second text.
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    static Intent next(android.app.Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }
}
