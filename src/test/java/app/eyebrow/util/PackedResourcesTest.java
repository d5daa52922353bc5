/*
 * Reads the header of the packed R.raw.appres before each test, then looks up entries by path keys
 * of the form folder/name. One test lists a folder, decodes a thumbnail, misses a key and parses a
 * JSON entry. The other writes model files under filesDir/models: one is copied as it is, and one
 * is unpacked from a .clm entry into the Venus folder.
 */
package app.eyebrow.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The packed editor data, R.raw.appres, as the app reads it. */
@RunWith(RobolectricTestRunner.class)
public class PackedResourcesTest {
    private Context context;

    @Before
    public void loadHeader() {
        context = RuntimeEnvironment.getApplication();
        PackedResources.loadHeader(context, R.raw.appres);
    }

    @Test
    public void foldersListTheirEntriesNoneFirstAndEntriesLoadByKey() throws Exception {
        List<String> looks = new ArrayList<>();
        PackedResources.listEntriesInFolder("ic_youlook_makeup", looks);
        // Eight entries, with the 00_ entry listed first and the 01_ entry next.
        assertEquals(8, looks.size());
        assertEquals("ic_youlook_makeup/00_Face.png", looks.get(0));
        assertEquals("ic_youlook_makeup/01_Lifetime.png", looks.get(1));

        // With 2 as its second argument, the thumbnail comes back 48 pixels wide and mutable.
        Bitmap thumb = PackedResources.loadBitmap(looks.get(1), 2);
        assertEquals(48, thumb.getWidth());
        assertTrue(thumb.isMutable());
        // An unknown key gives null rather than an exception.
        assertNull(PackedResources.loadBitmap("ic_youlook_makeup/missing.png", 1));

        // Raw entry bytes; this entry is a JSON look description that names its eyebrow texture.
        String yol = new String(PackedResources.readEntryBytes("youlook_makeup/Lifetime.yol"));
        assertEquals("brow01.png", new JSONObject(yol).getString("eyebrow_tex"));
    }

    @Test
    public void modelFilesUnpackWhereTheModelTaskPutsThem() {
        File models = new File(context.getFilesDir(), "models");
        File venus = new File(models, "Venus");
        // The Venus folder is created first, because unzipEntries is given it as a path prefix
        // ending in a slash.
        venus.mkdirs();

        assertTrue(PackedResources.extractEntryToFile("facial_model/frontalface.xml", models + "/frontalface.xml"));
        // Returns how many files were written: one, venus_reg.txt.
        int unzipped = PackedResources.unzipEntries("facial_model/venus_reg.clm", venus + "/");

        assertTrue(new File(models, "frontalface.xml").length() > 0);
        assertEquals(1, unzipped);
        assertTrue(new File(venus, "venus_reg.txt").length() > 0);
    }
}
