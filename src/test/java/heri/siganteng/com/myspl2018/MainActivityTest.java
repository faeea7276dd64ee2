/*
 * Robolectric tests of MainActivity and Main2Activity. Each test seeds the stored ID through
 * start, creates the activity, then clicks layout children by index through press. enterId uses
 * press to open the ID dialog, types into its EditText and confirms it. The tests then check the
 * shown label, the started Intent's class and URL extra, or the WebView's last loaded URL.
 */
package heri.siganteng.com.myspl2018;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * commit writes synchronously, so the value is saved before setupActivity builds the activity;
     * the start test expects 42 to show up in the label.
     */
    private static MainActivity start(int storedId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("heri.siganteng.com.myspl2018",
                Context.MODE_PRIVATE).edit().putInt("count", storedId).commit();
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static String shown(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.noid)).getText().toString();
    }

    // The layout's children in order: noid, Setting ID, then the six report buttons.
    private static void press(MainActivity activity, int child) {
        ((ViewGroup) activity.findViewById(R.id.noid).getParent()).getChildAt(child).performClick();
        // Idling the main looper runs any work the click posted, so the assertions see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void enterId(MainActivity activity, String id) {
        press(activity, 1);
        // The dialog opened by the Setting ID press is the most recently shown one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(id);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() {
        // With no count saved, the label falls back to 0.
        assertEquals("No ID : 0", shown(Robolectric.setupActivity(MainActivity.class)));
        assertEquals("No ID : 42", shown(start(42)));
    }

    @Test
    public void settingIdShowsTypedIdStoresItAndIgnoresEmptyField() {
        MainActivity activity = start(3);
        enterId(activity, "007");
        assertEquals("No ID : 007", shown(activity));
        // An empty field must leave the label as it was.
        enterId(activity, "");
        assertEquals("No ID : 007", shown(activity));
        // A fresh activity reads the saved value back as an int, so "007" shows as 7 even though
        // the label just showed the typed text.
        assertEquals("No ID : 7", shown(Robolectric.setupActivity(MainActivity.class)));
    }

    @Test
    public void eachReportButtonOpensItsPageForCurrentId() {
        MainActivity activity = start(5);
        String[] pages = {
            "absensi.php?noid=5&tabel=Absensi&bulan=sekarang",
            "spl.php?noid=5&tabel=SPL&bulan=sekarang",
            "spl.php?noid=5&tabel=pa&bulan=sekarang",
            "absensi.php?noid=5&tabel=Absensi&bulan=kemarin",
            "spl.php?noid=5&tabel=SPL&bulan=kemarin",
            "spl.php?noid=5&tabel=pa&bulan=kemarin"};
        for (int i = 0; i < pages.length; i++) {
            // The offset of 2 skips noid and Setting ID; the first three buttons use
            // bulan=sekarang and the last three use bulan=kemarin.
            press(activity, i + 2);
            // getNextStartedActivity removes the intent from the queue, so each pass checks only
            // the intent from its own press.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Main2Activity.class.getName(), started.getComponent().getClassName());
            assertEquals("https://attendance.example/android/" + pages[i] + "&Pilih=Show",
                    started.getStringExtra(MainActivity.EXTRA_MESSAGE));
        }
    }

    @Test
    public void reportPageLoadsTheGivenUrl() {
        String url = "https://attendance.example/android/spl.php?noid=5";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class)
                .putExtra(MainActivity.EXTRA_MESSAGE, url);
        Main2Activity page = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        // The first child of the content frame is the WebView that onCreate passes to
        // setContentView.
        View web = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf((WebView) web).getLastLoadedUrl());
    }
}
