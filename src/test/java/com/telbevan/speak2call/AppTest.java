package com.telbevan.speak2call;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ImageView;

import com.telbevan.speak2call.bal.utils.Speak2Call_SharedPreferencesUtil;
import com.telbevan.speak2call.bal.utils.Speak2Call_Util;
import com.telbevan.speak2call.host.Host;
import com.telbevan.speak2call.host.PhoneBookProvider;
import com.telbevan.speak2call.ui.activities.Speak2CallMainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the host's part installed as the start does it, on a device where the app's
 * permissions are granted, with helpers for the phone book and the recognizer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void installHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Robolectric keeps the app's classes loaded from test to test; each test starts them
        // over as a new process would, on this test's application.
        for (Class<?> c : new Class<?>[]{Speak2Call_Util.class, Speak2Call_SharedPreferencesUtil.class}) {
            Field context = c.getDeclaredField("context");
            context.setAccessible(true);
            context.set(null, app);
        }
        Speak2Call_Util.isFullVersion = false;
        Speak2Call_Util.isNeedToShutDown = false;
        Speak2Call_Util.currentLocale = new Locale("none");
        Host.install();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        // The search runs in an AsyncTask: run it on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    protected void contact(long id, String name, String number, int times, long lastCall) {
        PhoneBookProvider.addPhone(app, id, name, number, Phone.TYPE_MOBILE, times, lastCall);
    }

    protected static void selectLanguages(String... values) {
        Speak2Call_SharedPreferencesUtil.setSupportedLanguages(Arrays.asList(values));
        Speak2Call_SharedPreferencesUtil.setSelectedLanguages(new HashSet<>(Arrays.asList(values)));
    }

    protected static Speak2CallMainActivity startMain() {
        Speak2CallMainActivity main = Robolectric.buildActivity(Speak2CallMainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * Answers the recognizer intent that the activity started last with the spoken words.
     */
    protected static Intent speak(Activity activity, String... words) {
        ShadowActivity.IntentForResult recognition = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognition.intent.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words)));
        shadowOf(activity).receiveResult(recognition.intent, Activity.RESULT_OK, result);
        idle();
        return recognition.intent;
    }

    /** The drawable a row's image was made from, 0 when it shows none. */
    protected static int flag(View row, int imageId) {
        Drawable image = ((ImageView) row.findViewById(imageId)).getDrawable();
        return image == null ? 0 : shadowOf(image).getCreatedFromResId();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
