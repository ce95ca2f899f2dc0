/*
 * Tests the visitor screens that call web services: the help desk's contact links and enquiry
 * form, forgot password, profile editing, registration renewal and the registration web page.
 * Answers arrive asynchronously, and progress dialogs are shown along with them. So a test counts
 * the shown dialogs before an action, then waits for the first AlertDialog after that count that
 * is not a ProgressDialog. ok presses the positive button and runs the main looper so its action
 * takes effect. The other helpers set a field's text, read its error, and pop the next started
 * activity's class name.
 */
package com.dorvoza.jjs2015;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class VisitorTest {

    /** Waits for the first answer's dialog shown since then, past the progress dialogs. */
    static AlertDialog nextDialog(final int shownBefore) throws Exception {
        Wait.until("a dialog", new Callable<Boolean>() {
            public Boolean call() {
                return !answers(shownBefore).isEmpty();
            }
        });
        return answers(shownBefore).get(0);
    }

    static List<AlertDialog> answers(int shownBefore) {
        List<AlertDialog> answers = new ArrayList<AlertDialog>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The subList skips dialogs shown before the count and throws if shownBefore is larger
        // than the list.
        for (Dialog dialog : shown.subList(shownBefore, shown.size())) {
            // ProgressDialog extends AlertDialog, so it is excluded explicitly to leave only
            // answer dialogs.
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                answers.add((AlertDialog) dialog);
            }
        }
        return answers;
    }

    /** The button's action runs from the main looper. */
    static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static CharSequence error(Activity screen, int id) {
        // getError returns null when the field carries no error.
        return ((EditText) screen.findViewById(id)).getError();
    }

    static String started(Activity screen) {
        // Pops the next started intent; if nothing was started it is null and this throws a
        // NullPointerException.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void helpDeskDialsLinksSocialPagesAndHome() {
        Help_desk screen = Robolectric.buildActivity(Help_desk.class).setup().get();
        int[] calls = {R.id.call1, R.id.call2, R.id.call3};
        // numbers runs parallel to calls: button i must dial numbers[i], spaces included in the
        // tel: Uri.
        String[] numbers = {"+91 100 0000001", "+91 9000000002", "+91 9000000003"};
        for (int i = 0; i < calls.length; i++) {
            screen.findViewById(calls[i]).performClick();
            Intent dial = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(Uri.parse("tel:" + numbers[i]), dial.getData());
        }

        View panel = screen.findViewById(R.id.social_layout);
        // Opening the social panel disables the form fields. Choosing a network closes the panel,
        // shows the social button again and enables the form.
        screen.findViewById(R.id.social).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(screen.findViewById(R.id.name).isEnabled());
        screen.findViewById(R.id.twitter).performClick();
        assertEquals(Uri.parse("https://twitter.com/expoportal"), shadowOf(screen).getNextStartedActivity().getData());
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.social).getVisibility());
        assertTrue(screen.findViewById(R.id.comment).isEnabled());

        // This is the app's own R.id.home menu item, not android.R.id.home.
        shadowOf(screen).clickMenuItem(R.id.home);
        assertEquals(Home.class.getName(), started(screen));

        // The WhatsApp shortcut opens the chat only where WhatsApp is installed.
        screen.findViewById(R.id.whatsappchat).performClick();
        // With no installed app to handle it, the chat intent is not started.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The shadow package manager resolves by intent, so this intent must match the one the
        // screen builds. filterEquals then compares action, data, package and the other filter
        // fields.
        Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://api.whatsapp.com/send?phone=+91 9000000002&text=Hey+team+Expo+%21")).setPackage("com.whatsapp");
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.Conversation";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(chat, whatsapp);
        screen.findViewById(R.id.whatsappchat).performClick();
        assertTrue(chat.filterEquals(shadowOf(screen).getNextStartedActivity()));
    }

    @Test
    public void enquiryFormFlagsTheFirstBlankFieldAndPostsAFullOne() throws Exception {
        Help_desk screen = Robolectric.buildActivity(Help_desk.class).setup().get();
        type(screen, R.id.name, "Asha Mehta");
        // Spaces alone count as blank. Only the first blank field, company, is flagged; the name
        // before it and the email after it get no error.
        type(screen, R.id.company, "   ");
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Please enter company name.", error(screen, R.id.company).toString());
        assertNull(error(screen, R.id.name));
        assertNull(error(screen, R.id.email));

        type(screen, R.id.company, "Gold & Co");
        type(screen, R.id.email, "asha@goldco.example");
        type(screen, R.id.contact, "9810000001");
        screen.findViewById(R.id.submit).performClick();
        // Once the earlier fields are filled, comment becomes the first blank one.
        assertEquals("Please enter comment.", error(screen, R.id.comment).toString());
        // A letter typed inside a field stays where it was typed, and the caret after it.
        type(screen, R.id.comment, "Where hall B?");
        EditText comment = (EditText) screen.findViewById(R.id.comment);
        // With the caret at 5, inserting the three characters of " is" moves the selection end to
        // 8 and gives "Where is hall B?".
        comment.setSelection(5);
        comment.getText().insert(5, " is");
        assertEquals(8, comment.getSelectionEnd());
        assertEquals("Where is hall B?", comment.getText().toString());
        // Dialogs are counted just before submit, so nextDialog only looks at what this request
        // shows.
        int shown = ShadowDialog.getShownDialogs().size();
        screen.findViewById(R.id.submit).performClick();
        AlertDialog confirmation = nextDialog(shown);
        assertEquals("Mail send successfully", message(confirmation));
        ok(confirmation);
        // Pressing OK on the success dialog finishes the help desk.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void enquiryAnswersNoOrNothing() throws Exception {
        ActivityController<Help_desk> controller = Robolectric.buildActivity(Help_desk.class);
        // The forgot-password service answers "No" to a form without a known login id or email.
        controller.get().URL_FEED = "https://expo-portal.example/jjswebservices/appvisitorforgotpass.aspx";
        Help_desk screen = controller.setup().get();
        int[] fields = {R.id.name, R.id.company, R.id.email, R.id.contact, R.id.comment};
        for (int field : fields) {
            // One letter in every field is enough to pass the form checks and send the request.
            type(screen, field, "x");
        }
        int shown = ShadowDialog.getShownDialogs().size();
        screen.findViewById(R.id.submit).performClick();
        AlertDialog no = nextDialog(shown);
        assertEquals("Opps!Internal error occured please try later.", message(no));
        ok(no);
        assertFalse(screen.isFinishing());

        // A host that can't be reached gives the connectivity dialog.
        screen.URL_FEED = "https://offline.example/apphelpdesk.aspx";
        // Dialogs are counted again so the earlier "No" dialog is skipped.
        shown = ShadowDialog.getShownDialogs().size();
        screen.findViewById(R.id.submit).performClick();
        assertTrue(message(nextDialog(shown)).startsWith("It seems that you don't have internet connectivity"));
    }

    @Test
    public void forgotPasswordNeedsAFieldAndAnswersKnownOrNot() throws Exception {
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        int shown = ShadowDialog.getShownDialogs().size();
        screen.findViewById(R.id.sublogin).performClick();
        // With both fields empty, a toast is shown and no request starts, so the dialog count
        // stays unchanged.
        assertEquals("Please fill any one field", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // The mixed-case address is still answered as a registered one.
        type(screen, R.id.emailid, "PRIYA@vermagems.example");
        screen.findViewById(R.id.sublogin).performClick();
        AlertDialog known = nextDialog(shown);
        assertEquals("Check your registered email id", message(known));

        type(screen, R.id.emailid, "");
        type(screen, R.id.lognid, "nobody");
        shown = ShadowDialog.getShownDialogs().size();
        screen.findViewById(R.id.sublogin).performClick();
        assertEquals("Email id or Login id are not registered.", message(nextDialog(shown)));

        // The first dialog stays open through the second request, and pressing OK on it finishes
        // the screen.
        ok(known);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void profileLoadsTheStoredVisitorChecksTheFormAndSaves() throws Exception {
        // The stored user_id is the visitor the screen loads, so it must be written before the
        // build.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("user_id", "priya01").commit();
        final UserProfile screen = Robolectric.buildActivity(UserProfile.class).setup().get();
        // The filled password field is the sign that the loaded profile has been applied.
        Wait.until("the profile", new Callable<Boolean>() {
            public Boolean call() {
                return ((EditText) screen.findViewById(R.id.ePass)).getText().length() > 0;
            }
        });
        assertEquals("Priya Verma", ((EditText) screen.findViewById(R.id.etFullname)).getText().toString());
        assertEquals("priya@vermagems.example", ((EditText) screen.findViewById(R.id.eEmail)).getText().toString());
        assertEquals("pv-secret", ((EditText) screen.findViewById(R.id.ePass)).getText().toString());

        View save = screen.findViewById(R.id.btSave);
        int shown = ShadowDialog.getShownDialogs().size();
        int[] fields = {R.id.etFullname, R.id.eEmail, R.id.etMobile, R.id.etCity};
        // Each pair is a bad value and its expected error; for example, five digits are refused as
        // a mobile number.
        String[][] refusals = {{" ", "Please enter name."}, {"", "Please enter email."},
                {"98765", "Please enter valid mobile no."}, {"  ", "Please enter city."}};
        for (int i = 0; i < fields.length; i++) {
            int field = fields[i];
            String[] refusal = refusals[i];
            String kept = ((EditText) screen.findViewById(field)).getText().toString();
            type(screen, field, refusal[0]);
            save.performClick();
            assertEquals(refusal[1], error(screen, field).toString());
            // Each field gets its loaded value back, so the next round makes only one field bad at
            // a time.
            type(screen, field, kept);
        }
        // This city value is refused with a toast before any request, so no dialog is added.
        type(screen, R.id.etCity, "jaipur");
        save.performClick();
        assertEquals("Please fill different city", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        type(screen, R.id.etCity, "Ajmer");
        type(screen, R.id.etPCompanyName, "Verma Gems & Jewels");
        save.performClick();
        AlertDialog saved = nextDialog(shown);
        assertTrue(message(saved).startsWith("Saved successfully!!"));
        ok(saved);
        assertEquals(Home.class.getName(), started(screen));

        // A new screen loads the profile from the service again, so the saved company name shows
        // that the save was stored.
        final UserProfile again = Robolectric.buildActivity(UserProfile.class).setup().get();
        Wait.until("the saved profile", new Callable<Boolean>() {
            public Boolean call() {
                return ((EditText) again.findViewById(R.id.etPCompanyName)).getText().toString().equals("Verma Gems & Jewels");
            }
        });
    }

    @Test
    public void renewalSendsTheCheckedPeopleInOnePost() throws Exception {
        // The count is taken before the build, because the people request starts during setup.
        int shown = ShadowDialog.getShownDialogs().size();
        final Renew_List screen = Robolectric.buildActivity(Renew_List.class,
                new Intent().putExtra("email", "team@guptaexports.example")).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.list);
        Wait.until("the people", new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 2;
            }
        });
        View submit = screen.findViewById(R.id.submitr);
        CheckBox first = (CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.check);
        // Checking then unchecking leaves nobody chosen. Submit stays visible, but pressing it
        // gives a toast instead of a post.
        first.setChecked(true);
        first.setChecked(false);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        assertEquals("Please select at least one person", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 2; i++) {
            ((CheckBox) list.getAdapter().getView(i, null, list).findViewById(R.id.check)).setChecked(true);
        }
        submit.performClick();
        // The selection puts a comma before every name, including the first.
        assertEquals(",Arun Gupta,Lata Gupta", screen.selection);
        AlertDialog success = nextDialog(shown);
        assertEquals("Your Registration Successfully Update.", message(success));
        // After waiting and running the looper again there is still only one answer dialog, so the
        // checked people went out in a single post.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, answers(shown).size());
        ok(success);
        assertEquals(Home.class.getName(), started(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnknownEmailLeadsToRegistration() throws Exception {
        int shown = ShadowDialog.getShownDialogs().size();
        // An address the service doesn't know leads to a dialog whose OK opens Registration and
        // finishes this screen.
        Renew_List screen = Robolectric.buildActivity(Renew_List.class,
                new Intent().putExtra("email", "new@visitor.example")).setup().get();
        AlertDialog missed = nextDialog(shown);
        assertEquals("Ohh, You missed JJS last year.\nCome join us now!", message(missed));
        ok(missed);
        assertEquals(Registration.class.getName(), started(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registrationLoadsTheSiteAndBackGoesBackInItsHistory() {
        Registration screen = Robolectric.buildActivity(Registration.class).setup().get();
        WebView page = (WebView) screen.findViewById(R.id.mwebview);
        assertEquals("https://registration.jewelshow.example", shadowOf(page).getLastLoadedUrl());
        // Two history entries are pushed so that going back is possible. The back key must then
        // call goBack once and leave the screen open.
        shadowOf(page).pushEntryToHistory("https://registration.jewelshow.example");
        shadowOf(page).pushEntryToHistory("https://registration.jewelshow.example/step2");
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(screen.isFinishing());
    }
}
