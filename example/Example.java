/*
 * Runs the upgrade path from start to finish without the older app. It encrypts sample values with
 * the same key the Deserializer holds, then reads them back. It serializes a list of reminders and
 * resolves each entry into its kind. Last, it gives one advice record to each bolus calculator in
 * turn. KEY is shared by pack and the Encrypter, so changing one without the other makes the
 * encrypted reads give null. Each calculator gets the same input record and is reset after use.
 */
import com.quanoto.acconnect.application.reminders.Reminder;
import com.quanoto.bluenileupgraderandroidcomponent.Deserializer;
import com.quanoto.bluenileupgraderandroidcomponent.Encrypter;
import com.quanoto.bluenileupgraderandroidcomponent.ReminderResolver;
import com.quanoto.reusable.application.AdvRec_OUT;
import com.quanoto.reusable.application.AdvRec_Or_HistoryRec_IN;
import com.quanoto.reusable.application.BolusCalculatorJNI1;
import com.quanoto.reusable.application.BolusCalculatorJNI2;
import com.quanoto.reusable.application.IBolusCalculatorJNI;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Does the app's part: reads values and reminders stored by the older app, then asks both bolus
 * calculators for advice. Run it with: mvn -q compile exec:exec@example
 */
public class Example {

    /**
     * Sixteen ASCII bytes, so both the cipher in pack and the Encrypter use an AES-128 key.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

    /** Packs a value the way the older app stored it encrypted. */
    private static String pack(String value) throws Exception {
        // Uses the same transformation and key as Encrypter.unpackString, so the result decrypts
        // back to value. The UTF-8 encoding here matches the UTF-8 decoding there.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
    }

    /** The reminder classes are made only by the older app, so this example makes them reflectively. */
    private static Reminder reminder(String className) throws Exception {
        // Looks up the class by simple name in the reminders package and opens its no-arg
        // constructor whatever its access. A wrong name throws ClassNotFoundException out of main.
        Constructor<?> constructor = Class.forName("com.quanoto.acconnect.application.reminders." + className).getDeclaredConstructor();
        constructor.setAccessible(true);
        return (Reminder) constructor.newInstance();
    }

    public static void main(String[] args) throws Exception {
        Deserializer deserializer = new Deserializer(new Encrypter(KEY));
        // Plain values are not encrypted, so the text is parsed as it stands.
        System.out.println("stored int: " + deserializer.deserializeInt("42"));
        System.out.println("stored zone: " + deserializer.deserializeTimeZone("Europe/Zurich").getID());
        // Encrypted values go through Base64 decoding, AES decryption and UTF-8 decoding. The meal
        // size is then matched to its enum constant, here LARGE.
        System.out.println("encrypted note: " + deserializer.deserializeEncryptedString(pack("after lunch walk")));
        System.out.println("encrypted meal size: " + deserializer.deserializeEncryptedMealSize(pack("LARGE")));

        ArrayList<Reminder> reminders = new ArrayList<>();
        reminders.add(reminder("WeeklyReminder"));
        reminders.add(reminder("StructuredTestReminder"));
        reminders.add(reminder("BgEventReminder"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream before bytes is read, which flushes the buffered
        // block data so the Base64 text holds the whole list.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(reminders);
        }
        // Each element comes back wrapped in a ReminderResolver whose is-checks tell its kind, so
        // each printed line should show exactly one true.
        for (ReminderResolver resolver : deserializer.deserializeReminders(Base64.getEncoder().encodeToString(bytes.toByteArray()))) {
            System.out.println("reminder: weekly=" + resolver.isWeeklyReminder() + " structured test="
                    + resolver.isStructuredTestReminder() + " bG event=" + resolver.isBgEventReminder());
        }

        // These are the figures the calculator test traces: meal 60 g / 10 g per U = 6 U, and
        // correction (200 − 120) / 40 = 2 U before any history is subtracted.
        AdvRec_Or_HistoryRec_IN record = new AdvRec_Or_HistoryRec_IN();
        record.setConcentration(200f);
        record.setCarbAmount(60f);
        record.setCarbRatioInsulin(1f);
        record.setCarbRatioCarb(10f);
        record.setInsulinSensitivityInsulin(1f);
        record.setInsulinSensitivitybG(40f);
        record.setbGLowerTarget(70f);
        record.setbGUpperTarget(120f);
        // Both calculators take the same IBolusCalculatorJNI calls in the same set, compute, reset
        // order. A fresh AdvRec_OUT on each pass keeps one calculator's results out of the other's
        // printout.
        for (IBolusCalculatorJNI calculator : new IBolusCalculatorJNI[] { new BolusCalculatorJNI1(), new BolusCalculatorJNI2() }) {
            AdvRec_OUT advice = new AdvRec_OUT();
            calculator.SetBolusAdviceCurrentRecord(record);
            // 0 means the advice was computed; the tests show a non-zero code when no current
            // record is set.
            short result = calculator.ComputeRecommendedTotalBolus(advice);
            System.out.println(calculator.getClass().getSimpleName() + " returned " + result + ": meal "
                    + advice.getRecommendedMealBolus() + " U + correction " + advice.getRecommendedCorrectionBolus()
                    + " U = total " + advice.getRecommendedTotalBolus() + " U");
            // Clears the current record so a later compute does not reuse it.
            calculator.ResetBolusAdviceCurrentRecord();
        }
    }
}
