package ab;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded effect zip. Entries keep their paths, so "hearts/hearts1/hearts_000.png"
 * lands in <location><subFolder>/hearts/hearts1/. A broken zip is reported and leaves whatever was
 * written before the error.
 */
public class ZipUtil {

    public static void unzip(String zipFile, String location, String subFolder) {
        File target = new File(location + File.separator + subFolder);
        try {
            ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    FileOutputStream fout = new FileOutputStream(out);
                    int count;
                    while ((count = zin.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                    fout.close();
                }
                zin.closeEntry();
            }
            zin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
