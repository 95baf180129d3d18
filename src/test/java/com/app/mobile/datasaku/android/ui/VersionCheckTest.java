package com.app.mobile.datasaku.android.ui;

import android.content.Intent;

import com.app.mobile.datasaku.android.StubServerRule;
import com.app.mobile.datasaku.android.ui.model.AppVersion;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /** Through the service a screen gets injected, with this app's version code as the screens send it. */
    @Test
    public void theServerAnswersTheLatestVersionAndWordsItsMessageFromTheGivenOne() throws Exception {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("FCM_ID", "token-1")).setup().get();
        int installed = screen.getPackageManager().getPackageInfo(screen.getPackageName(), 0).versionCode;

        AppVersion answer = screen.bootstrapService.checkAppVersion(installed);
        assertEquals("2", answer.getVersion_code());
        assertEquals("Versi baru (2) sudah tersedia: perbaikan tampilan data sekolah dan rekap provinsi."
                + " Silakan perbarui aplikasi Anda.", answer.getContent());
    }
}
