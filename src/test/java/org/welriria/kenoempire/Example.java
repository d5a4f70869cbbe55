/*
 * Drives a scripted session through Host and prints what happens. Each line does one of three
 * things: it adds an account to the device, it routes an activity result through the context's
 * listeners, or it makes a reflective call on a module looked up by its getName. After each line,
 * the JS events that Host recorded are printed and cleared. Then every activity started for result
 * is drained from Robolectric's shadow, so each screen is printed once.
 */
package org.welriria.kenoempire;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Runs the app as React Native would on the file of lines named by -Dexample:
 * "Module.method arg..." calls that @ReactMethod, "account NAME" puts a Google account on the
 * device, "result CODE OK|CANCELED" answers the screen started for result with that request code.
 * Prints each event that reaches JS and each screen started.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host host = new Host(activity);
		for (String line : Files.readAllLines(Paths.get(System.getProperty("example")))) {
			// Splitting before the blank check is harmless, because a blank line gives [""] and is
			// then skipped. A "#" only counts in the first column, so an indented "#" line is run
			// as a call.
			String[] words = line.trim().split("\\s+");
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			if (words[0].equals("account")) {
				shadowOf(AccountManager.get(activity)).addAccount(new Account(words[1], "com.google"));
			} else if (words[0].equals("result")) {
				// The result always carries a null data Intent.
				host.context.onActivityResult(activity, Integer.parseInt(words[1]),
						words[2].equals("OK") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
			} else {
				// "GameNetworkManager.getUser" splits into the module key and the method name. An
				// unknown module gives null from the map, and call then fails with a
				// NullPointerException.
				String[] name = words[0].split("\\.");
				call(host.modules.get(name[0]), name[1], words);
			}
			for (String event : host.events) {
				System.out.println("  event " + event);
			}
			host.events.clear();
			ShadowActivity.IntentForResult started;
			while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
				Intent intent = started.intent;
				System.out.println("  screen " + intent.getAction() + " " + intent.getData() + " extras "
						+ intent.getExtras() + " requestCode " + started.requestCode);
			}
		}
	}

	private static void call(NativeModule module, String methodName, String[] words) throws Exception {
		for (Method method : module.getClass().getMethods()) {
			if (method.isAnnotationPresent(ReactMethod.class) && method.getName().equals(methodName)
					&& method.getParameterCount() == words.length - 1) {
				Object[] args = new Object[words.length - 1];
				for (int i = 0; i < args.length; i++) {
					args[i] = convert(method.getParameterTypes()[i], words[i + 1]);
				}
				method.invoke(module, args);
				return;
			}
		}
		throw new IllegalArgumentException("No @ReactMethod " + methodName + " taking " + (words.length - 1) + " arguments");
	}

	/**
	 * Only int parameters are parsed. Every other parameter gets the raw word, so
	 * "TapdaqManager.loadBanner STANDARD" passes the String "STANDARD".
	 */
	private static Object convert(Class<?> type, String word) {
		if (type == int.class) {
			return Integer.parseInt(word);
		}
		return word;
	}
}
