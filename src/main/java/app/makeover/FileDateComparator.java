/*
 * Comparator over file modification times, for sorting lists of files.
 */
package app.makeover;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversAlbumActivity;

import java.io.File;
import java.util.Comparator;

public class FileDateComparator implements Comparator<File> {
    public final MakeOversAlbumActivity activity;

    public FileDateComparator(MakeOversAlbumActivity activity) {
        this.activity = activity;
    }

    // newest files first
    @Override
    public int compare(File file1, File file2) {
        // The arguments are swapped, so a file modified at 2000 ms against one at 1000 ms gives -1
        // and sorts first; Long.compareTo avoids the overflow a subtraction would risk.
        return Long.valueOf(file2.lastModified()).compareTo(Long.valueOf(file1.lastModified()));
    }
}
