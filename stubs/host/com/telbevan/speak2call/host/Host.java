// The host's part, which a device would do for the app: its phone book and its store's billing
// service. Used by the start and by the tests.
package com.telbevan.speak2call.host;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

public class Host {

    /**
     * Registers the phone book stand-in and the billing stand-in for the intent that the main
     * screen binds.
     */
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PhoneBookProvider.class, "com.android.contacts");

        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        billing.setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(billing,
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"),
                new BillingStandIn());
    }

    /**
     * Fills the phone book from a file of "id|name|number|type|times contacted|email" lines.
     */
    public static void seed(String file) throws IOException {
        Application app = RuntimeEnvironment.getApplication();

        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.startsWith("#") || line.trim().isEmpty()) {
                continue;
            }

            String[] f = line.split("\\|", -1);
            long id = Long.parseLong(f[0]);
            PhoneBookProvider.addPhone(app, id, f[1], f[2], Integer.parseInt(f[3]), Integer.parseInt(f[4]), 0);

            if (!f[5].isEmpty()) {
                PhoneBookProvider.addEmail(app, id, f[5]);
            }
        }
    }
}
