/*
 * Stand-in for a phone's launcher and shell (not a real device): starts the stand-in server, then
 * opens the app's SplashAct under Robolectric, the host here, and takes commands from standard
 * input, one a line:
 *   tap TEXT         taps the view, list row, dialog button or menu item showing TEXT
 *                    ("TEXT #2" taps the second of several)
 *   hold TEXT        long-presses the view or list row showing TEXT
 *   back             the back key
 *   wait SECONDS     lets the time pass
 *   start CLASSNAME  starts an activity of the manifest, as "am start" would (".PlaylistAct")
 * After each it prints the activity in front, the texts it shows, its menu, any open dialog, the
 * latest toast and the notifications. It stops at the end of the input.
 * Options: --offline starts no server; --version FILE serves FILE as the version file;
 * --playlists puts two playlists of two songs each in the device's media store.
 * See README, "Start".
 */
package standin;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class Launcher {

	public static void main(String[] args) throws Exception {
		boolean bOffline = false;
		File versionFile = new File("stubs/server/data/version.json");
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--offline")) {
				bOffline = true;
			} else if (args[i].equals("--version") && i + 1 < args.length) {
				versionFile = new File(args[++i]);
			} else if (args[i].equals("--playlists")) {
				// read by the session, whose classes Robolectric loads anew
				System.setProperty("standin.playlists", "true");
			}
		}
		StandInServer server = bOffline ? null : StandInServer.start(versionFile);
		Result result = new JUnitCore().run(Session.class);
		for (Failure failure : result.getFailures()) {
			System.out.println("host failed: " + failure.getTrace());
		}
		if (server != null) {
			server.stop();
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * The manifest's activity that a short name (".SettingsAct") names: the one in the app's
	 * package, else the one of that name in a library's package (".PlaylistAct").
	 */
	private static String manifestActivity(Device device, String shortName) throws Exception {
		String packageName = device.application().getPackageName();
		String className = packageName + shortName;
		for (ActivityInfo info : device.application().getPackageManager().getPackageInfo(packageName,
				PackageManager.GET_ACTIVITIES).activities) {
			if (info.name.equals(packageName + shortName)) {
				return info.name;
			} else if (info.name.endsWith(shortName)) {
				className = info.name;
			}
		}
		return className;
	}

	/** The app's run: one Robolectric session that lasts until the input ends. */
	@RunWith(RobolectricTestRunner.class)
	public static class Session {

		@Test
		public void run() throws Exception {
			Device device = new Device();
			if (Boolean.getBoolean("standin.playlists")) {
				MediaStoreProvider.addPlaylist("Evening Aartis", "Evening Aarti 1", "Evening Aarti 2");
				MediaStoreProvider.addPlaylist("Morning Bhajans", "Morning Bhajan 1", "Morning Bhajan 2");
			}
			String packageName = device.application().getPackageName();
			device.start(new Intent(Intent.ACTION_MAIN).setClassName(packageName, packageName + ".SplashAct"));
			System.out.print(device.describe());
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				System.out.println("> " + line);
				String argument = line.indexOf(' ') > 0 ? line.substring(line.indexOf(' ') + 1).trim() : "";
				if (line.startsWith("tap ")) {
					if (!device.tap(argument)) {
						System.out.println("nothing shows \"" + argument + "\"");
					}
				} else if (line.startsWith("hold ")) {
					if (!device.longPress(argument)) {
						System.out.println("nothing shows \"" + argument + "\"");
					}
				} else if (line.equals("back")) {
					device.back();
				} else if (line.startsWith("wait ")) {
					device.waitSeconds(Double.parseDouble(argument));
				} else if (line.startsWith("start ")) {
					String className = argument.startsWith(".") ? manifestActivity(device, argument) : argument;
					device.start(new Intent(Intent.ACTION_MAIN).setClassName(packageName, className));
				} else {
					System.out.println("commands: tap TEXT, hold TEXT, back, wait SECONDS, start CLASSNAME");
					continue;
				}
				while (!device.outside.isEmpty()) {
					System.out.println("opened outside the app: " + device.outside.remove(0));
				}
				System.out.print(device.describe());
			}
		}
	}
}
