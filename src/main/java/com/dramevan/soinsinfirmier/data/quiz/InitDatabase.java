/*
 * Reads and writes JSON arrays of objects in the app's external Documents directory, and loads the
 * bundled quiz.json asset. Before readFromLocaleFile or writeToLocaleFile is used, the instance
 * needs fileSrc and fileDest set, and writeToLocaleFile also needs the context field set.
 * readFromLocaleFile reads with the context passed to it, while writeToLocaleFile reads with the
 * field. getJsonArray is static, needs no instance, and is the source DbHelper uses to seed the
 * database. concatArray joins the stored array with the new one when appending.
 */
package com.dramevan.soinsinfirmier.data.quiz;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;

public class InitDatabase {
    /**
     * Leaves context null, so setContext must be called before writeToLocaleFile.
     */
    public InitDatabase() {
    }

    public InitDatabase(Context context) {
        this.context = context;
    }

    private String fileDest;
    private String fileSrc;
    private Context context;

    /**
     * With append, reads the array in fileSrc and appends the array in param after it; without it,
     * takes param alone. The result replaces fileDest, which may be fileSrc. Any exception,
     * including invalid JSON in either input, is logged and stops the write before fileDest is
     * opened.
     */
    public void writeToLocaleFile(String param,boolean append){
        try {
            Log.e("local","1");
            // fileDest is a name relative to the external Documents directory.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),fileDest);

            Log.e("local","2");

            Log.e("local",""+readFromLocaleFile(context));
            // Read before fileDest is opened, since opening it empties it.
            JSONArray jsonArray = new JSONArray(append ? readFromLocaleFile(context) : "[]");
            // param must parse as a JSON array. When append is false, concatArray gets an empty
            // first array and returns param's array unchanged.
            JSONArray jsonArray1 = concatArray(jsonArray,new JSONArray(param));
            FileOutputStream out = new FileOutputStream(file);
            Log.e("local","3");
            Log.e("local","4");
            Log.e("local","5");

            // getBytes uses the platform default charset.
            out.write(jsonArray1.toString().getBytes());
            Log.e("local","6");

            out.close();
            Log.e("local","7");
            Log.d("écriture","Fichier sauvegarder");

        }catch (Exception e){
            Log.d("écriture","cought");

            e.printStackTrace();
        }
    }

    /**
     * Returns the raw contents of fileSrc. It returns "[]" for an empty file and "" when the file
     * is missing or cannot be read. Because "" is not valid JSON, an append write needs fileSrc to
     * exist.
     */
    public String readFromLocaleFile(Context context){

        String result = "";
        Log.e("localread","1");

        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),fileSrc);
        Log.e("localread","2");
            Log.e("localread","3");

                try (FileInputStream fileInputStream = new FileInputStream(file)) {
                    Log.e("localread","4");
                    Log.e("localread","5");

                    // available() is taken as the whole file size for this local file; a size of 0
                    // yields an empty array literal rather than an empty string.
                    int size = fileInputStream.available();
                    if (size == 0 ){
                        return "[]";
                    }
                    else {
                        Log.e("localread",""+size);
                        byte[] b = new byte[size];
                        Log.e("localread","6");

                        while (fileInputStream.read(b) !=-1);
                        Log.e("localread","7");

                        // The bytes are decoded with the platform default charset.
                        result = result + new String(b);
                        Log.e("localread","8");
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


        return result ;

    }

    /**
     * Concatenates the lines of the quiz.json asset and parses them. Dropping the line breaks is
     * harmless because they are only JSON whitespace. An IOException keeps whatever was read so
     * far. Empty or invalid text gives an empty array, so the result is never null. For example, a
     * missing asset leaves json as "", parsing throws, and an empty array is returned.
     */
    public static JSONArray getJsonArray(Context context) {
        JSONArray jsonArray;

        String json = "";
        BufferedReader bufferedReader = null;

        try {
            bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open("quiz.json")));
            String mLine;

            while ((mLine = bufferedReader.readLine()) != null) {
                json = json +  mLine;
            }
        } catch (IOException e) {
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
        }


        try {

            jsonArray =  new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        }

        return jsonArray;
    }
    /**
     * Returns arr2 itself when arr1 is empty. Otherwise it builds a new array with arr1's items
     * followed by arr2's, so [a,b] plus [c] gives [a,b,c]. getJSONObject throws for any non-object
     * element, which ends the enclosing write.
     */
    private JSONArray concatArray(JSONArray arr1,JSONArray arr2) throws JSONException
    {
        Log.e("contenu actuel",""+arr1.length());

        if (arr1.length() == 0){
            return arr2;
        }
        else {
            JSONArray sumarry = new JSONArray();
                int i = 0;
                for (i = 0;i<arr1.length();i++)
                    sumarry.put(arr1.getJSONObject(i));

                 i = 0;
                while (i<arr2.length())
                    sumarry.put(arr2.getJSONObject(i++));
            return sumarry;

        }

    }

    public String getFileDest() {
        return fileDest;
    }

    public void setFileDest(String fileDest) {
        this.fileDest = fileDest;
    }

    public String getFileSrc() {
        return fileSrc;
    }

    public void setFileSrc(String fileSrc) {
        this.fileSrc = fileSrc;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
