/*
 * Boots the Edugis activity under Robolectric with native rendering on a fixed 480x800 dp
 * medium-density screen, draws its window's decor view into an off-screen bitmap and saves that as
 * a PNG.
 */
package gis.jawi.edugis;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/******************************************************************************
* Description	: The start, not a test: Robolectric plays the Android host, starts
* 				  the launcher activity Edugis and writes what its screen shows to
* 				  target/edugis.png. Run it with: mvn test -Dtest=EdugisStart
*******************************************************************************/
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class EdugisStart {
	@Test
	public void start() throws Exception {
		// setup() runs the activity through create, start and resume, so the decor view has been
		// laid out; a zero width or height would make createBitmap throw.
		View screen = Robolectric.buildActivity(Edugis.class).setup().get().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so it is made absolute to print an
		// unambiguous location.
		File png = new File("target/edugis.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to " + png);
	}
}
