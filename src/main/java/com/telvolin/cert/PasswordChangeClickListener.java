/*
 * Click handler that validates and applies a certificate password change. It reads the old
 * password from the old-password input, and the new password and its confirmation from the two
 * new-password labels. Each is read both as a String and as SecureData built from a byte array
 * obtained reflectively from the text. The SecureData checks come first and report through Toasts;
 * the String checks follow and report through showMessage. Only when all checks pass is a
 * reflectively found static method called with the stored certificate and the old and new
 * SecureData, and its integer result selects success handling, an error Toast, or silence.
 */
package com.telvolin.cert;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSException;
import com.dalronia.securedata.ProtectedData;
import com.dalronia.securedata.SecureData;

import kr.co.prilevio.kiwoomherosd.App;

import unnamed.StringDecoder;
import unnamed.JongmokUtil;

public class PasswordChangeClickListener implements View.OnClickListener
{
    public final MTSCertMgmt certMgmt;

    public PasswordChangeClickListener(final MTSCertMgmt certMgmt) {
        this.certMgmt = certMgmt;
    }
    
    @Override
    public void onClick(final View view) {
        try {
            final CharSequence oldPasswordText = MTSCertMgmt.getOldPasswordInput(certMgmt).getText();
            final String oldPassword = (String)oldPasswordText.getClass().getMethod(StringDecoder.decode(-661443584, -1101046573, 724445942, new byte[0])).invoke(oldPasswordText);
            CharSequence oldPasswordSourceText;
            String oldPasswordSource;
            // The input's text is read a second time and turned into a byte array by a no-argument
            // method found by decoded name; that array backs the SecureData used by the checks and
            // by the change call.
            final SecureData oldPasswordData = new SecureData((byte[])(oldPasswordSource = (String)(oldPasswordSourceText = MTSCertMgmt.getOldPasswordInput(certMgmt).getText()).getClass().getMethod(StringDecoder.decode(-661443584, -1101046573, 724445942, new byte[0])).invoke(oldPasswordSourceText)).getClass().getMethod(StringDecoder.decode(-931897474, -1077440701, new byte[0], 2137826740)).invoke(oldPasswordSource));
            final CharSequence newPasswordText = MTSCertMgmt.getNewPassword1Label(certMgmt).getText();
            final String newPassword = (String)newPasswordText.getClass().getMethod(StringDecoder.decode(-661443584, -1101046573, 724445942, new byte[0])).invoke(newPasswordText);
            CharSequence newPasswordSourceText;
            String newPasswordSource;
            final SecureData newPasswordData = new SecureData((byte[])(newPasswordSource = (String)(newPasswordSourceText = MTSCertMgmt.getNewPassword1Label(certMgmt).getText()).getClass().getMethod(StringDecoder.decode(-661443584, -1101046573, 724445942, new byte[0])).invoke(newPasswordSourceText)).getClass().getMethod(StringDecoder.decode(-931897474, -1077440701, new byte[0], 2137826740)).invoke(newPasswordSource));
            final CharSequence confirmPasswordText = MTSCertMgmt.getNewPassword2Label(certMgmt).getText();
            final String confirmPassword = (String)confirmPasswordText.getClass().getMethod(StringDecoder.decode(-661443584, -1101046573, 724445942, new byte[0])).invoke(confirmPasswordText);
            CharSequence confirmPasswordSourceText;
            String confirmPasswordSource;
            final SecureData confirmPasswordData = new SecureData((byte[])(confirmPasswordSource = (String)(confirmPasswordSourceText = MTSCertMgmt.getNewPassword2Label(certMgmt).getText()).getClass().getMethod(StringDecoder.decode(-661443584, -1101046573, 724445942, new byte[0])).invoke(confirmPasswordSourceText)).getClass().getMethod(StringDecoder.decode(-931897474, -1077440701, new byte[0], 2137826740)).invoke(confirmPasswordSource));
            try {
                // Each failure shows one long Toast (duration 1) and returns, so the user sees
                // only the first problem: a missing old password, then a missing new or confirm
                // value, then a mismatch.
                if (!oldPasswordData.hasData()) {
                    Toast.makeText(certMgmt.getApplicationContext(), StringDecoder.decode(1549870174, new byte[0], -807760031), 1).show();
                    return;
                }
                if (!newPasswordData.hasData() || !confirmPasswordData.hasData()) {
                    Toast.makeText(certMgmt.getApplicationContext(), StringDecoder.decode(-129560988, new byte[0], 444765132, -28523195), 1).show();
                    return;
                }
                // The byte contents are compared by building Strings with the platform default
                // charset.
                if (!new String(newPasswordData.getData()).equals(new String(confirmPasswordData.getData()))) {
                    Toast.makeText(certMgmt.getApplicationContext(), StringDecoder.decode(new byte[0], 26058723, 638031495), 1).show();
                    return;
                }
            }
            catch (KSException ex) {
                // A KSException from these SecureData calls ends the click after a reflective
                // no-argument call on the exception, with no message to the user.
                ex.getClass().getMethod(StringDecoder.decode(-2084385642, 29936927, 99696889, new byte[0])).invoke(ex);
                return;
            }
            // The three patterns are decoded on every click. The first must be accepted by the
            // check method below, and the other two must be rejected.
            final String requiredPattern = StringDecoder.decode(-1200849450, -2143600716, -834642809, new byte[0]);
            final String forbiddenPattern = StringDecoder.decode(new byte[0], 1211804651, -2052522677);
            final String otherForbiddenPattern = StringDecoder.decode(862032072, 562884649, new byte[0], -406228416);
            // If either String is null, every String check and the change call are skipped, and
            // the message at the end of the block is shown; that message is the same one used for
            // the below-10 failure.
            if (newPassword != null && confirmPassword != null) {
                // An Integer returned by a no-argument method on the new password must be at least
                // 10: a value of 9 stops here, and 10 passes.
                if ((Integer)newPassword.getClass().getMethod(StringDecoder.decode(-115668284, new byte[0], 89146565, -303877152)).invoke(newPassword) < 10) {
                    certMgmt.showMessage(StringDecoder.decode(704587772, 296843498, -1375927675, 1008407962, new byte[0]));
                    return;
                }
                // The check method is found on a class named by a decoded string and is invoked
                // statically with a null receiver, taking the pattern first and the password
                // second.
                if (!(Boolean)Class.forName(StringDecoder.decode(-1369874178, -1915401268, new byte[0], 1924418325, -1276047997)).getMethod(StringDecoder.decode(-1191337435, -29367181, -1296669869, -453781881, new byte[0]), String.class, CharSequence.class).invoke(null, requiredPattern, newPassword)) {
                    certMgmt.showMessage(StringDecoder.decode(-189201795, -1466131431, new byte[0]));
                    return;
                }
                if ((Boolean)Class.forName(StringDecoder.decode(-1369874178, -1915401268, new byte[0], 1924418325, -1276047997)).getMethod(StringDecoder.decode(-1191337435, -29367181, -1296669869, -453781881, new byte[0]), String.class, CharSequence.class).invoke(null, forbiddenPattern, newPassword)) {
                    certMgmt.showMessage(StringDecoder.decode(-768744602, -1538988972, new byte[0], 819729425));
                    return;
                }
                if ((Boolean)Class.forName(StringDecoder.decode(-1369874178, -1915401268, new byte[0], 1924418325, -1276047997)).getMethod(StringDecoder.decode(-1191337435, -29367181, -1296669869, -453781881, new byte[0]), String.class, CharSequence.class).invoke(null, otherForbiddenPattern, newPassword)) {
                    certMgmt.showMessage(StringDecoder.decode(1594319478, 207891017, new byte[0]));
                    return;
                }
                // The Strings are compared again here, by a method that takes an Object, even
                // though the SecureData bytes have already matched.
                if (!(Boolean)newPassword.getClass().getMethod(StringDecoder.decode(866681776, new byte[0], 316010546, 904998834, -446623452), Object.class).invoke(newPassword, confirmPassword)) {
                    certMgmt.showMessage(StringDecoder.decode(-372055218, 1791602177, new byte[0]));
                    return;
                }
                final KSCertificate certificate = MTSCertMgmt.getCertificate(certMgmt);
                // The certificate comes from the same MTSCertMgmt field that
                // CertRemoveClickListener writes through setCertificate.
                final int changeResult = (Integer)Class.forName(StringDecoder.decode(new byte[0], 1213870552, -1126109352, 788987154)).getMethod(StringDecoder.decode(new byte[0], 979318396, 249163804, -938900285), KSCertificate.class, ProtectedData.class, ProtectedData.class).invoke(null, certificate, oldPasswordData, newPasswordData);
                // Results route three ways: 0 is success; -1001 and -3001 to -3003 fall through to
                // the error Toast; any other value returns with no feedback. For example, -3002
                // breaks out of the switch, and -5 returns silently.
                if (changeResult != -1001) {
                    if (changeResult == 0) {
                        certMgmt.showDialog(2);
                        // On API level 30 and above, a String read reflectively from the stored
                        // certificate is passed to JongmokUtil.handleCertPath after dialog 2 is
                        // requested.
                        if (Build.VERSION.SDK_INT >= 30) {
                            final KSCertificate changedCertificate = MTSCertMgmt.getCertificate(certMgmt);
                            JongmokUtil.handleCertPath((String)changedCertificate.getClass().getMethod(StringDecoder.decode(1559115074, -27031735, -992922679, new byte[0], 1846972855)).invoke(changedCertificate));
                        }
                        // These are the same two calls CertListReloadClickListener makes: reload
                        // the list, then run the back-key action with 0.
                        certMgmt.loadCertList();
                        App.getInstance().getScreenController().runBackkeyAction(0);
                        return;
                    }
                    switch (changeResult) {
                        case -3003:
                        case -3002:
                        case -3001:
                            break;
                        default:
                            return;
                    }
                }
                // error code shown to the user
                final Context applicationContext = certMgmt.getApplicationContext();
                final StringBuilder sb = new StringBuilder();
                final String prefix = StringDecoder.decode(-1883410348, -664399935, -637134589, new byte[0], 1334205320);
                // The text is built by three reflective calls on the builder that append the
                // prefix, the int result code and the suffix in that order, so -3001 ends up
                // between the decoded prefix and suffix.
                final StringBuilder withPrefix = (StringBuilder)sb.getClass().getMethod(StringDecoder.decode(934359685, -1073295335, new byte[0]), String.class).invoke(sb, prefix);
                final StringBuilder withCode = (StringBuilder)withPrefix.getClass().getMethod(StringDecoder.decode(934359685, -1073295335, new byte[0]), int.class).invoke(withPrefix, changeResult);
                final String suffix = StringDecoder.decode(-442172978, -245905215, new byte[0], -1626123522, -2115350791);
                final StringBuilder withSuffix = (StringBuilder)withCode.getClass().getMethod(StringDecoder.decode(934359685, -1073295335, new byte[0]), String.class).invoke(withCode, suffix);
                final String message = (String)withSuffix.getClass().getMethod(StringDecoder.decode(-661443584, -1101046573, 724445942, new byte[0])).invoke(withSuffix);
                // The Toast comes from a static three-argument method on a class named by a
                // decoded string, with duration argument 1, and is then shown by a reflective
                // no-argument call.
                final Toast toast = (Toast)Class.forName(StringDecoder.decode(-1792088635, 781904276, new byte[0], 1845861805, 685291846)).getMethod(StringDecoder.decode(-584187617, 73070872, new byte[0], 1871571314), Context.class, CharSequence.class, int.class).invoke(null, applicationContext, message, 1);
                toast.getClass().getMethod(StringDecoder.decode(2042247684, -1360482029, -1652561187, new byte[0])).invoke(toast);
                return;
            }
            // Reached only when newPassword or confirmPassword is null.
            certMgmt.showMessage(StringDecoder.decode(704587772, 296843498, -1375927675, 1008407962, new byte[0]));
        }
        catch (Throwable thrown) {
            // Any failure, including reflection lookup errors and exceptions from the change call,
            // is rethrown unchanged through the helper below.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast lets any checked Throwable escape onClick undeclared; the method never
     * returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
