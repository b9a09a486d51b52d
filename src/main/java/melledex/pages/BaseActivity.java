/*
 * Reads and writes whole internal files of the app as strings, for the activities that extend this
 * one. Failures in either direction are printed and swallowed, so callers never see an exception.
 */
package melledex.pages;

import android.app.Activity;
import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The activities that keep the app's counters in internal files.
 */
public class BaseActivity extends Activity {

    // Internal file read and write helpers
    public String read(String fileName){
        // A missing or unreadable file leaves this starting value to be returned.
        String content = "";
        try {
            FileInputStream fis = openFileInput(fileName);

            byte[] input = new byte[fis.available()];
            while (fis.read(input) != -1){}

            content += new String(input);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return content;

    }

    public void write(String content, String fileName){
        FileOutputStream fos;
        try {
            // MODE_PRIVATE replaces any earlier contents rather than appending, so the file then
            // holds only this string.
            fos = this.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(content.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
