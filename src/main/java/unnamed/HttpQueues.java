package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Makes started HttpQueue instances, which send over HttpURLConnection and cache answers in the
 * app's cache folder.
 */
public final class HttpQueues {

    private HttpQueues() {
    }

    public static HttpQueue newQueue(Context context) {
        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        requestQueue.start();
        return new HttpQueue(requestQueue);
    }
}
