package com.fenrevio.basementorbanks.util;

import com.fenrevio.basementorbanks.exceptions.BankException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class UtilDownload {

    /**
     * GET of the link, trusted through the JVM's default trust store; its bytes are saved to a
     * temporary file, left for the caller to delete.
     */
    public static File download(String url) throws BankException {
        try {
            File temp = File.createTempFile("download", ".pdf");
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return temp;
        } catch (IOException ex) {
            throw new BankException(ex);
        }
    }
}
