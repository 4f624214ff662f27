package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

/**
 * A request whose answer is read as text.
 */
public class TextRequest extends StringRequest {

    /**
     * @param method a com.android.volley.Request.Method value, 0 for GET
     */
    public TextRequest(int method, String url, final HttpResponse.SuccessListener<String> ok,
                       final HttpResponse.FailureListener fail) {
        super(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ok.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                fail.onFailure(error);
            }
        });
    }
}
