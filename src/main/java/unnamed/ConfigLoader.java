/*
 * Fetches the app's JSON configuration over HTTP, stores it encrypted through CryptoHelper in a
 * cache file, and reads it back with Gson into ConfigResponse objects. The constructor resolves
 * the file name and URL from string resources and creates the DownloadHelper, whose default folder
 * the other methods use, and the Utilities, whose online check they use. loadArticles downloads
 * and caches when online, then returns the decrypted cache whenever the file exists; the offline
 * and internal loaders only read a cache. The two asset-copy methods seed a cache from the bundled
 * file and reset the VERSION preference to 2. fetchConfig compares the server's version with that
 * preference, re-downloads through fetchConfigFromUrl when it is newer, and fills the settings
 * object that getConfig returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;

import com.renneza.thirtytopsaibababhaktisongs.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brabelor.musiclib.helper.DownloadHelper;
import com.brabelor.musiclib.utilities.MyLog;
import com.brabelor.musiclib.utilities.Utilities;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Loads the JSON configuration from the server, the assets or the local cache.
 */
public class ConfigLoader {
    /**
     * JSON file name downloaded/cached
     */
    String jsonName;
    /**
     * JSON configuration URL
     */
    String jsonUrl;

    /**
     * Caching mechanism
     */
    private DownloadHelper downloader;

    /**
     * Only used for the isOnline check that picks the network or the cache path in loadArticles
     * and fetchConfig.
     */
    Utilities utilities;

    /**
     * App container
     */
    Context context;


    /**
     * Application configuration
     */
    AppConfig settings  = new AppConfig();

    /**
     * Class constructor
     * @param context the application context
     * @param me_url not used
     */
    public ConfigLoader(Context context, String me_url) {
        this.context = context;
        downloader = new DownloadHelper(context);
        utilities = new Utilities(context);
        // One name serves as the asset name and as the cache file name in both the DownloadHelper
        // folder and getFilesDir, so every copy and load method addresses the same file name.
        jsonName = context.getString(R.string.Json_name_in_assets);
        // Only fetchConfigFromUrl reads this field; loadArticles and fetchConfig use the URL
        // passed in, and the jsonUrl parameter of loadArticles hides it.
        jsonUrl = context.getString(R.string.str_json_url);
    }

    /**
     * Copies all bytes from one stream to another
     * @param is the source stream
     * @param os the destination stream
     * @throws IOException
     */

    private void copyStream(InputStream is, OutputStream os) throws IOException {
        // Copies in 1 KB chunks, and writing only n bytes keeps a short final read from copying
        // stale buffer bytes. Neither stream is closed here, so callers must close both.
        byte[] buf = new byte[1024];
        int n = 0;
        while ((n = is.read(buf)) != -1) {
            os.write(buf, 0, n);
        }
    }
    /**
     * Downloads the JSON configuration and stores it encrypted
     * @return success status
     */
    private boolean fetchConfigFromUrl() {
        boolean status = false;
        try {
            URLConnection urlConnection = (new URL(jsonUrl)).openConnection();
            // Sets a process-wide system property, not an option of this connection alone.
            System.setProperty("http.keepAlive", "false");
            urlConnection.connect();


            String json = readStreamToString(urlConnection.getInputStream());
            try{
                // If encryption throws, json keeps the plain downloaded text, and that text is
                // what gets stored.
                json= CryptoHelper.getInstance(context).encrypt(json);
            } catch (Exception e) {
                e.printStackTrace();
            }

            InputStream inputStream = toStream(json);
            // The helper's boolean becomes this method's result, and fetchConfig raises the stored
            // version only when it is true.
            status = downloader.CopyXmlFileFromServer(jsonName, inputStream);


        } catch (IOException e) {
            // A network or read error gives false, which leaves the VERSION preference unchanged
            // in fetchConfig.
            e.printStackTrace();
            status = false;
        }
        return status;
    }

    /**
     * Reads only the cached file in the DownloadHelper folder and never uses the network. A
     * missing file returns a new empty ConfigResponse. Exceptions from opening, decrypting or
     * parsing the file are not caught here and reach the caller.
     */
    public ConfigResponse loadArticlesOffline(String url, String me_url) throws FileNotFoundException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        ConfigResponse response = new ConfigResponse();

        GsonBuilder gsonb = new GsonBuilder();
        // Pattern for Date fields: one- or two-digit month and day, two-digit year, and a 12-hour
        // clock with an AM/PM marker.
        gsonb.setDateFormat("M/d/yy hh:mm a");
        Gson gson = gsonb.create();

        File file = new File(this.downloader.getStrDefaultFolder()+this.jsonName);
        if(file.exists())
        {
            String cachedJson = readStreamToString(new FileInputStream(file));
            cachedJson = CryptoHelper.getInstance(context).decrypt(cachedJson);


            response = gson.fromJson(cachedJson,ConfigResponse.class);
            return  response;
        }
        else
        {
            MyLog.e("parseArticlesOffline : ","File Not Found");
        }
        return response;
    }
    /**
     * Config loader getter
     * @return application configuration
     */
    public AppConfig getConfig() {
        return settings;
    }

    /**
     * Converts a String response to a Stream object
     * @param string the text to convert
     * @return a UTF-8 stream of the text, or null if the encoding is not supported
     */
    public InputStream toStream(String string){
        InputStream in = null;
        try {
            in = new ByteArrayInputStream(string.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return in;
    }

    /**
     * Convert data from stream to string
     * @param fis the stream to read
     * @return the lines of the stream joined without line breaks
     */
    public String readStreamToString(InputStream fis){
        // readLine strips line terminators, so lines a and b come back as ab, and an IOException
        // mid-read returns what was read so far. Closing the reader also closes the stream passed
        // in.
        StringBuilder sb = new StringBuilder();
        String line = null;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(fis));
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }


    /**
     * Config loader setter
     * @param config set of properties to be loaded into the application
     */
    public void setConfig(AppConfig config) {
        // Replaces the object fetchConfig fills; a caller that got the earlier one from getConfig
        // keeps the old instance.
        this.settings = config;
    }

    /**
     * Writes a stream into the default folder, named after the file name without its path
     * @param fileName the file name
     * @param ins the data to write
     * @return whether the file was written
     */
    public boolean saveStreamToFile(String fileName, InputStream ins) {
        boolean saved = false;
        // "dir/config.json" gives "config.json", the name the load methods read back.
        String name = fileName.substring(fileName.lastIndexOf("/") + 1);

        MyLog.w("writing file", fileName + ":" + name);
        try {
            File folder = new File(new DownloadHelper(context).getStrDefaultFolder());
            boolean folderExists = folder.exists();

            // The result of mkdirs is not checked; if it fails, the FileOutputStream below throws
            // and the method returns false.
            if (!folderExists) folder.mkdirs();

            File fNew = new File(new DownloadHelper(context).getStrDefaultFolder() + "/" + name);
            MyLog.d("DOWNOAD HELPER","to "+fNew.getPath());
            if (fNew.exists()) fNew.delete();
            OutputStream os = new FileOutputStream(fNew);
            copyStream(ins, os);

            ins.close();
            os.flush();
            os.close();

            // Set only after every step succeeded; any exception, including a null ins when
            // toStream failed, returns false.
            saved = true;
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return saved;
    }

    /**
     * Utility method for loading a config from url
     * @param jsonUrl the URL for the JSON file
     * @return the cached configuration if present, else the downloaded one
     */
    public ConfigResponse loadArticles(String jsonUrl, String me_url) throws FileNotFoundException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        // Starts empty and is what comes back when no download succeeds and no cache file exists
        // or can be read.
        ConfigResponse response = new ConfigResponse();

        GsonBuilder gsonb = new GsonBuilder();
        gsonb.setDateFormat("M/d/yy hh:mm a");
        Gson gson = gsonb.create();

        if(utilities.isOnline(this.context))
        {
            try
            {
                URLConnection urlConnection = (new URL(jsonUrl)).openConnection();
                System.setProperty("http.keepAlive", "false");
                urlConnection.connect();


                String json = readStreamToString(urlConnection.getInputStream());
                // only used as the result once the download was stored
                ConfigResponse downloaded = gson.fromJson(json,ConfigResponse.class);
                // If encryption throws, control jumps to the catch, nothing is saved and response
                // keeps its previous value.
                json= CryptoHelper.getInstance(context).encrypt(json);

                InputStream is = toStream(json);
                // The boolean result is ignored: if saving fails, a previously cached file is
                // still read below, so an older cached copy wins over this download.
                this.saveStreamToFile(jsonName,is);
                response = downloaded;
            }
            catch (Exception e)
            {
                e.printStackTrace();

            }
            finally {
                // Runs after success or failure alike, so whenever the cache file exists, its
                // decrypted content is returned instead of the parsed download. After a normal
                // save, that is the same text round-tripped through encryption.
                try {
                    // The default folder is a full path ending in a separator.
                    File file = new File(downloader.getStrDefaultFolder() + jsonName);
                    if (file.exists()) {
                        String cachedJson = readStreamToString(new FileInputStream(file));
                        cachedJson = CryptoHelper.getInstance(context).decrypt(cachedJson);


                        response = gson.fromJson(cachedJson, ConfigResponse.class);
                        return response;

                    } else {
                        MyLog.e("parseArticles : ", "File Not Found");
                    }

                }
                catch (Exception ex1)
                {
                    ex1.printStackTrace();
                    MyLog.e("parseArticles : ", ex1.getMessage());
                }
            }
        }
        else
        {
            // Same cache read as loadArticlesOffline, but failures here are logged and an empty
            // response is returned instead of thrown.
            try
            {

                File file = new File(downloader.getStrDefaultFolder() + jsonName);
                if (file.exists())
                {
                    String cachedJson = readStreamToString(new FileInputStream(file));
                    cachedJson = CryptoHelper.getInstance(context).decrypt(cachedJson);


                    response = gson.fromJson(cachedJson, ConfigResponse.class);
                    return response;

                }
                else
                {
                    MyLog.e("parseArticles : ", "File Not Found");
                }

            }
            catch (Exception ex1)
            {
                ex1.printStackTrace();
                MyLog.e("parseArticles : ", ex1.getMessage());
            }


        }
        return response;
    }

    /**
     * Copies the bundled asset named jsonName into the DownloadHelper folder, encrypted like a
     * download so the load methods can decrypt it, and on success resets the VERSION preference.
     */
    public boolean copyAssetToDefaultFolder(String fileName) {
        String name = jsonName;
        MyLog.d("ParserCls", "started copying file from assets");
        AssetManager am = context.getAssets();
        boolean status = false;
        String my_file = downloader.getStrDefaultFolder() +"/"+ name;
        File folder = new File(downloader.getStrDefaultFolder() +"/");
        boolean folderExists = folder.exists();

        if (!folderExists) folder.mkdirs();
        try {
            File fNew = new File(my_file);

            // A missing asset makes open throw IOException, which yields false and leaves VERSION
            // untouched.
            String json = readStreamToString(am.open(name));
            try{
                // On encryption failure, the plain asset text is written instead.
                json= CryptoHelper.getInstance(context).encrypt(json);
            } catch (Exception e) {
                e.printStackTrace();
            }

            InputStream is = toStream(json);
            // FileOutputStream truncates any existing cache file, so a downloaded config there is
            // replaced by the asset copy.
            OutputStream os = new FileOutputStream(fNew);
            copyStream(is, os);

            is.close();
            os.flush();
            os.close();
            MyLog.d("ParserCls", "success copying file from assets");
            status = true;
        } catch (IOException e) {
            MyLog.d("ParserCls", "failure copying file from assets");
            e.printStackTrace();

            status = false;
        }
        if(status) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

            SharedPreferences.Editor editor = sharedPref.edit();
            // Resets VERSION to 2, the default fetchConfig reads, even over a higher stored value.
            // For example, after 3.0 was recorded, the next fetchConfig that sees 3.0 on the
            // server re-downloads it.
            editor.putFloat("VERSION", 2f);
            editor.commit();

        }
        return status;
    }


    /**
     * Reads the copy in getFilesDir that copyAssetToInternalStorage writes, not the DownloadHelper
     * folder the other load methods use. A missing file and errors are handled as in
     * loadArticlesOffline.
     */
    public ConfigResponse loadArticlesFromInternal(String url, String me_url) throws FileNotFoundException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        ConfigResponse response = new ConfigResponse();

        GsonBuilder gsonb = new GsonBuilder();
        gsonb.setDateFormat("M/d/yy hh:mm a");
        Gson gson = gsonb.create();

        File file = new File(context.getFilesDir()+File.separator+this.jsonName);
        if(file.exists())
        {
            String cachedJson = readStreamToString(new FileInputStream(file));
            cachedJson = CryptoHelper.getInstance(context).decrypt(cachedJson);


            response = gson.fromJson(cachedJson,ConfigResponse.class);
            return  response;
        }
        else
        {
            MyLog.e("parseArticlesOffline : ","File Not Found");
        }
        return response;
    }

    /**
     * Seeds the getFilesDir cache from the asset and, on success, resets VERSION to 2 just as
     * copyAssetToDefaultFolder does.
     */
    public boolean copyAssetToInternalStorage(String fileName) {
        String name = jsonName;
        MyLog.d("TAG", "copyFileFromAssetsToInternalStorage started copying file from assets");
        AssetManager am = context.getAssets();
        boolean status = false;
        try {
            // Both writes target the same file, since openFileOutput also writes into
            // getFilesDir(); the second, in MODE_PRIVATE, truncates it, so its bytes are the final
            // content. The asset text is encrypted as copyAssetToDefaultFolder does, since
            // loadArticlesFromInternal decrypts it.
            BufferedWriter bw = new BufferedWriter(new FileWriter(new File(context.getFilesDir()+File.separator+name)));

            String content = readStreamToString(am.open(name));
            try{
                content = CryptoHelper.getInstance(context).encrypt(content);
            } catch (Exception e) {
                e.printStackTrace();
            }

            bw.write(content);
            bw.close();

            FileOutputStream outputStream;
            outputStream = context.openFileOutput(name, Context.MODE_PRIVATE);
            // getBytes uses the platform default charset, as FileWriter does above, so both writes
            // hold the same bytes.
            outputStream.write(content.getBytes());
            outputStream.close();

            MyLog.d("TAG", "copyFileFromAssetsToInternalStorage finished copying file from assets");
            status = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            MyLog.d("TAG", "copyFileFromAssetsToInternalStorage failed copying file from assets");

            status = false;
        } catch (IOException e) {
            e.printStackTrace();
            MyLog.d("TAG", "copyFileFromAssetsToInternalStorage failed copying file from assets");

            status = false;
        }
        if(status) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putFloat("VERSION", 2f);
            editor.commit();

        }
        return status;
    }


    /**
     * Downloads the configuration and applies its ad settings; marks them loaded
     * when a newer version was found and stored
     * @param url the JSON config URL
     * @return the loaded config
     */
    public AppConfig fetchConfig(String url, String me_url) {
        ConfigResponse response = new ConfigResponse();
        ArrayList<AppConfig> configs = new ArrayList<>();
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.setDateFormat("M/d/yy hh:mm a");
        Gson gson = gsonb.create();

        // When offline, settings is returned unchanged except that loaded is set false.
        if(utilities.isOnline(this.context))
        {
            try
            {
                URLConnection urlConnection = (new URL(url)).openConnection();
                System.setProperty("http.keepAlive", "false");
                urlConnection.connect();


                // This download is parsed as plain JSON and never cached; only fetchConfigFromUrl
                // below stores a copy.
                String json = readStreamToString(urlConnection.getInputStream());
                response = gson.fromJson(json,ConfigResponse.class);
                configs = response.getConfigs();

                try {
                    settings.setAndroid(response.getAndroid());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // These ad settings replace those in settings on every successful parse, even when
                // the version check below throws or finds nothing newer.
                settings.setAdMobBanner(response.adMobBanner);
                settings.setAdMobInterstitials(response.adMobInterstitials);
                settings.setFaceBookBanner(response.faceBookBanner);
                settings.setFaceBookInterstitials(response.faceBookInterstitials);
                settings.setAdMobNative(response.getAdMobNative());
                settings.setPrivacyUrl(response.getPrivacyUrl());
                settings.setCampaignAd(response.getCampaignAd());

                response.setConfigs(configs);

                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

                // The first config entry carries the server's version. An empty or missing list
                // throws here, so loaded becomes false after the ad settings were already
                // replaced.
                float nLatestVersion = response.getConfigs().get(0).version;
                // Defaults to 2, the value the asset-copy methods write, so a fresh install
                // behaves as if version 2 were cached.
                float nCurrentVersion = sharedPref.getFloat("VERSION", 2f);

                // The && short-circuits, so the second download runs only for a newer version, and
                // it uses the jsonUrl field rather than the url parameter. For example, 2.5
                // against 2.0 downloads and stores, while 2.0 against 2.0 skips the download and
                // leaves loaded false.
                if (nLatestVersion > nCurrentVersion && fetchConfigFromUrl()) {
                    SharedPreferences.Editor editor = sharedPref.edit();
                    // The preference is raised only after the file was stored, so a failed store
                    // is retried on the next call.
                    editor.putFloat("VERSION", nLatestVersion);
                    editor.commit();
                    settings.setLoaded(true);
                } else {
                    settings.setLoaded(false);
                }

            }
            catch (Exception e)
            {
                // Any network, parse or indexing error lands here, and by then settings may
                // already hold the new ad values.
                e.printStackTrace();
                settings.setLoaded(false);
            }

        }
        else
        {
            settings.setLoaded(false);
        }


        // Always the shared settings instance, the same object getConfig returns.
        return settings;

    }

}
