package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * A started Volley request queue; HttpQueues makes one.
 */
public class HttpQueue {

    private final RequestQueue requestQueue;

    HttpQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public <T> Request<T> add(Request<T> request) {
        return requestQueue.add(request);
    }
}
