/*
 * Reads a single raw resource that packs many files together. It starts with a directory of named
 * entries, each giving a byte offset and size within the same resource. `loadHeader` must run
 * first: it stores the context and resource id and fills the shared `entries` list that every
 * lookup searches. A lookup key is "folder/fileName". Each read opens the resource fresh and skips
 * to the entry's offset, so offsets count from the start of the resource. The entry bytes can then
 * be returned raw, decoded as a bitmap, copied to a file, or unzipped into a directory.
 */
package app.eyebrow.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class PackedResources {
    /**
     * Describes one directory record: 32 bytes of UTF-8 folder name, 32 bytes of file name, a
     * 4-byte little-endian size, then a 4-byte offset. That makes 72 bytes per record.
     */
    static class ResourceEntry {
        public int Offset;
        public int Size;
        public String Folder;
        public String FileName;

        public void readHeader(InputStream in) {
            try {
                int ByteSize = 32;
                byte[] buff = new byte[ByteSize * 4];
                in.read(buff, 0, ByteSize);
                Folder = new String(buff, 0, ByteSize, "UTF-8");
                // The names are NUL-padded to fill 32 bytes; removing the NULs leaves the plain
                // name.
                Folder = Folder.replace("\0", "");

                in.read(buff, 0, ByteSize);
                FileName = new String(buff, 0, ByteSize, "UTF-8");
                FileName = FileName.replace("\0", "");

                in.read(buff, 0, 4);
                Size = readIntLittleEndian(buff, 0);

                in.read(buff, 0, 4);
                Offset = readIntLittleEndian(buff, 0);
            }
            catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds an int from four bytes, lowest first. For example, bytes 0x01 0x02 0x00 0x00 give 1 +
     * (2 << 8) = 513. Masking with 0xFF stops a byte like 0x80 from sign-extending into the upper
     * bits.
     */
    public static int readIntLittleEndian(byte[] bytes, int offset) {
        int iOutcome = 0;
        byte bLoop;

        for (int i = 0; i < 4; i++) {
            bLoop = bytes[i + offset];
            iOutcome += (bLoop & 0xFF) << (8 * i);
        }

        return iOutcome;
    }

    public static String TAG = "MakeOversResourceUtils";
    public static List<ResourceEntry> entries = new ArrayList<>();

    public static Context context;
    public static int resourceId;

    /**
     * Unzips with existing files overwritten and the original entry names kept.
     */
    public static int unzipEntries(String folder, String path) {
        return unzipToDir(folder, path, true, false);
    }

    /**
     * Treats the entry's bytes as a zip stream and writes each zip member to tarDir. The member is
     * saved under its own name, or under its MD5 hex when `b_md5` is set. Returns -1 if the key is
     * not in the directory. Otherwise it returns the number of members seen, counting ones skipped
     * because the file exists and overwrite is false. On an exception it returns the count reached
     * so far.
     */
    public static int unzipToDir(String folder, String tarDir, boolean overwrite, boolean b_md5) {
        DebugLog.log(TAG, "## unZipFiles " + folder);
        int fileCount = 0;

        try {
            ResourceEntry re = null;
            for (int i = 0; i < entries.size(); i++) {
                ResourceEntry e = entries.get(i);
                if (folder.equals(e.Folder + "/" + e.FileName)) {
                    re = e;
                    break;
                }
            }
            if (re == null)
                return -1;

            InputStream in = context.getResources().openRawResource(resourceId);

            in.skip(re.Offset);
            byte[] buf = new byte[1024];
            int len;
            String fileName;

            ZipInputStream zin = new ZipInputStream(in);
            ZipEntry ze = zin.getNextEntry();
            while (ze != null) {
                fileName = ze.getName();

                String sSaveName;
                if (b_md5)
                    sSaveName = AppUtils.md5Hex(fileName);
                else {
                    sSaveName = fileName;
                }

                DebugLog.log(TAG, " Zip entry file: " + fileName + ". Save name: " + sSaveName);

                fileCount++;
                File ff = new File(tarDir + "/" + sSaveName);
                if (!ff.exists() || overwrite) {
                    FileOutputStream fileout = new FileOutputStream(ff);

                    // Copies the current zip member until its end, where the zip stream reports
                    // -1.
                    while ((len = zin.read(buf, 0, 1024)) > -1) {
                        fileout.write(buf, 0, len);
                    }

                    fileout.close();
                }
                zin.closeEntry();

                ze = zin.getNextEntry();
            }

            zin.close();
            in.close();

            DebugLog.log(TAG, "## unZipFiles Done! numFiles = " + fileCount);

            return fileCount;
        } catch (Exception e) {
            e.printStackTrace();
            return fileCount;
        }
    }

    /**
     * Reads exactly `size` bytes starting at `offset` and decodes them. Returns null if decoding
     * fails, if the bytes run out, or if memory runs out.
     */
    public static Bitmap decodeBitmap(int offset, int size, BitmapFactory.Options options) {
        Bitmap bitmap = null;

        try {
            InputStream in = context.getResources().openRawResource(resourceId);
            in.skip(offset);

            byte[] buff = new byte[size];
            new DataInputStream(in).readFully(buff);
            in.close();

            if (options == null) {
                bitmap = BitmapFactory.decodeByteArray(buff, 0, size);
            } else {
                bitmap = BitmapFactory.decodeByteArray(buff, 0, size, options);
            }

            System.gc();
        }
        catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return  bitmap;
    }

    /**
     * Finds the entry by key and decodes it. An inSampleSize of 2 halves each dimension, so a
     * 1000x800 image becomes 500x400. The result is mutable so callers can draw on it. Returns
     * null for an unknown key.
     */
    public static Bitmap loadBitmap(String key, int inSampleSize) {

        Bitmap bitmap;

        ResourceEntry entry = null;

        for (int i = 0; i < entries.size(); i++) {
            ResourceEntry e = entries.get(i);
            if (key.equals(e.Folder + "/" + e.FileName)) {
                entry = e;
                break;
            }
        }

        if (entry == null)
            return null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        options.inMutable = true;

        bitmap = decodeBitmap(entry.Offset, entry.Size, options);

        return bitmap;
    }

    /**
     * Replaces any earlier directory: `entries` is cleared first, then refilled from the 4-byte
     * count and that many 72-byte records.
     */
    public static void loadHeader(Context c, int resId) {
        DebugLog.log(TAG, "## loadHeader... " );

        context = c;
        resourceId = resId;

        entries.clear();

        try {
            InputStream in = context.getResources().openRawResource(resourceId);

            byte[] buff = new byte[3 * 4];
            in.read(buff, 0, 4);

            int entryCount = readIntLittleEndian(buff, 0);

            for (int i = 0; i < entryCount; i++) {
                ResourceEntry rn = new ResourceEntry();
                rn.readHeader(in);
                entries.add(rn);
            }

            in.close();

        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the key of every entry whose folder matches exactly. Subfolders are not included,
     * because the folder must equal the whole name.
     */
    public static void listEntriesInFolder(String folder, List<String> list) {
        for (int i = 0; i < entries.size(); i++) {
            ResourceEntry e = entries.get(i);
            if (e.Folder.equals(folder)) {
                String path = folder + "/" + e.FileName;
                list.add(path);
            }
        }
    }

    public static byte[] readBytes(int offset, int size) {
        try {
            InputStream in = context.getResources().openRawResource(resourceId);
            in.skip(offset);

            byte[] buff = new byte[size];
            new DataInputStream(in).readFully(buff);
            in.close();

            return buff;
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the raw bytes of the keyed entry, or null for an unknown key or a read error.
     */
    public static byte[] readEntryBytes(String key) {
        ResourceEntry entry = null;

        for (int i = 0; i < entries.size(); i++) {
            ResourceEntry e = entries.get(i);
            if (key.equals(e.Folder + "/" + e.FileName)) {
                entry = e;
                break;
            }
        }

        if (entry == null)
            return null;

        return readBytes(entry.Offset, entry.Size);
    }

    /**
     * Copies `entry.Size` bytes in chunks of at most 4 KB. For a size of 10000, the chunks are
     * 4096, 4096 and 1808. Returns false for an unknown key or on any exception.
     */
    public static boolean extractEntryToFile(String key, String filePath) {

        try {
            ResourceEntry entry = null;
            for (int i = 0; i < entries.size(); i++) {
                ResourceEntry e = entries.get(i);
                if (key.equals(e.Folder + "/" + e.FileName)) {
                    entry = e;
                    break;
                }
            }
            if (entry == null)
                return false;

            int bs = 1024 * 4;
            byte[] buff = new byte[bs];

            FileOutputStream fos = new FileOutputStream(new File(filePath));

            InputStream in = context.getResources().openRawResource(resourceId);
            in.skip(entry.Offset);

            int readSize;
            int byteWrite = 0;
            int remaining = entry.Size;

            while (byteWrite < entry.Size) {
                if (remaining > bs)
                    readSize = bs;
                else
                    readSize = remaining;

                readSize = in.read(buff, 0, readSize);
                fos.write(buff, 0, readSize);

                byteWrite += readSize;
                remaining -= readSize;
            }

            fos.close();
            in.close();
            return true;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
