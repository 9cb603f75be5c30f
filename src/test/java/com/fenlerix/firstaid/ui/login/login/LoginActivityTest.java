/*
 * Drives LoginActivity through its view fields and checks the stored session, the toast shown and
 * the next intent. Password and SMS-code logins both end on the home screen with the account's
 * role. Refusals are tried in the order the screen checks them, so each step fixes the previous
 * problem.
 */
package com.fenlerix.firstaid.ui.login.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenlerix.firstaid.AppTestBase;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.ui.PrivacyActivity;
import com.fenlerix.firstaid.ui.main.main.MainActivity;

import java.time.Duration;

import org.junit.Test;

public class LoginActivityTest extends AppTestBase {

    /**
     * Tapping the agreement span ticks the consent that both login and code requests require.
     */
    private static void tick(LoginActivity a) {
        tapSpan(a.tvLoginAgree, a.getString(R.string.register_agree));
    }

    /**
     * Home must receive the role as an extra, and the login screen must finish.
     */
    private static void assertOpensHome(LoginActivity a, String roleNo) {
        Intent home = nextStarted(MainActivity.class);
        assertEquals(roleNo, home.getStringExtra("roleNo"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void logsInWithPhoneAndPassword() {
        LoginActivity a = open(LoginActivity.class);
        tick(a);
        a.etAccount.setText("13800000001");
        a.etPassword.setText(PASSWORD);
        click(a.tvLogin);
        EasySP sp = EasySP.init(app());
        assertEquals("6", sp.getString("id"));
        assertFalse(sp.getString("token").isEmpty());
        assertEquals("13800000001", sp.getString("phone"));
        assertEquals("fac", sp.getString("roleNo"));
        assertEquals("fac01", sp.getString("loginNo"));
        assertOpensHome(a, "fac");
    }

    @Test
    public void logsInWithAnSmsCodeAfterA60sCountdown() {
        LoginActivity a = open(LoginActivity.class);
        tick(a);
        // Switches the screen to SMS-code login before the number is typed.
        click(a.tvCode);
        a.etAccount.setText("13800000002");
        click(a.tvGetCode);
        String code = stub.lastSmsCode("13800000002");
        assertEquals("60S", a.tvGetCode.getText().toString());
        click(a.tvGetCode);
        assertEquals("no second code while counting down", code, stub.lastSmsCode("13800000002"));
        // After 60 simulated seconds the label goes back to its default text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", a.tvGetCode.getText().toString());

        a.etCode.setText(code);
        click(a.tvLogin);
        assertEquals("vol01", EasySP.init(app()).getString("loginNo"));
        assertOpensHome(a, "volunteer");
    }

    @Test
    public void refusesWhatTheScreenChecks() {
        LoginActivity a = open(LoginActivity.class);
        a.etAccount.setText("13800000001");
        a.etPassword.setText(PASSWORD);
        click(a.tvLogin);
        // With the box unticked, both buttons stop at the agreement check before the number is
        // looked at.
        assertEquals("请勾选注册协议", toast());
        click(a.tvGetCode);
        assertEquals("请勾选注册协议", toast());

        tick(a);
        // This number's second digit is 2, outside the mobile rule, so both buttons stop at the
        // number check.
        a.etAccount.setText("12345678901");
        click(a.tvLogin);
        assertEquals("请输入正确手机号", toast());
        click(a.tvGetCode);
        assertEquals("请输入正确手机号", toast());

        a.etAccount.setText("13800000001");
        a.etPassword.setText("");
        click(a.tvLogin);
        assertEquals("请输入完善", toast());
        // abcdef has no digit, so it fails the 6-to-12 letters-and-digits rule.
        a.etPassword.setText("abcdef");
        click(a.tvLogin);
        assertEquals("密码必须是6~12位字母+数字", toast());
        // None of these refusals starts a screen or saves a token.
        assertNull(nextStarted());
        assertEquals("", EasySP.init(app()).getString("token"));
    }

    @Test
    public void aWrongPasswordShowsTheBackendsMessage() {
        LoginActivity a = open(LoginActivity.class);
        tick(a);
        a.etAccount.setText("13800000001");
        a.etPassword.setText("abc999");
        click(a.tvLogin);
        assertEquals("账号或密码错误", toast());
        assertNull(nextStarted());
        assertFalse(a.isFinishing());
    }

    @Test
    public void theAgreementLinksOpenTheUserAgreementAndThePrivacyPolicy() {
        LoginActivity a = open(LoginActivity.class);
        tapSpan(a.tvLoginAgree, a.getString(R.string.register_agreement));
        Intent agreement = nextStarted(PrivacyActivity.class);
        // As on the start screen, source 1 is the user agreement and 0 the privacy policy.
        assertEquals(1, agreement.getIntExtra("source", -1));
        tapSpan(a.tvLoginAgree, a.getString(R.string.register_priv));
        assertEquals(0, nextStarted().getIntExtra("source", -1));
    }
}
