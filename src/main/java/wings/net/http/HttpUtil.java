/*
 * Static helpers: a URL-encoding wrapper, and fire-and-forget loaders. Each loader issues a
 * request through HttpRequester with an anonymous responder whose onFinished, on success, pushes
 * responseObject (a Bitmap or String) into an ImageView, a TextView or a caller-supplied
 * HttpResponderSetter.
 */
package wings.net.http;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URLEncoder;

public class HttpUtil {

    /**
     * Encodes form-style with UTF-8, e.g. "a b&c" becomes "a+b%26c"; any exception is printed and
     * null is returned instead.
     */
    public static String encodingUTF8(String src) {
        try {
            return URLEncoder.encode(src, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void loadImage(ImageView imageView, String url) {
        HttpRequester.request(url, new HttpResponderForImage<ImageView>(imageView) {
            @Override
            public void onFinished(boolean isSuccess) {
                if (isSuccess) { // 성공한 경우
                    // param is the view given to the constructor; on failure nothing is set, so
                    // the view keeps its previous image.
                    this.param.setImageBitmap(this.responseObject);
                }
            }
        });
    }

    public static void loadImage(final HttpResponderSetter<Bitmap> setter, String url) {
        HttpRequester.request(url, new HttpResponderForImage<HttpResponderSetter<Bitmap>>(setter) {
            @Override
            public void onFinished(boolean isSuccess) {
                if (isSuccess) { // 성공한 경우
                    this.param.setObject(this.responseObject);
                }
            }
        });
    }

    public static void loadText(TextView view, String url) {
        HttpRequester.request(url, new HttpResponderForString<TextView>(view) {
            @Override
            public void onFinished(boolean isSuccess) {
                if (isSuccess) {
                    this.param.setText(this.responseObject);
                }
            }
        });
    }

    public static void loadText(final HttpResponderSetter<String> setter, String url) {
        HttpRequester.request(url, new HttpResponderForString<HttpResponderSetter<String>>(setter) {
            @Override
            public void onFinished(boolean isSuccess) {
                if (isSuccess) {
                    this.param.setObject(this.responseObject);
                }
            }
        });
    }

    /**
     * Callback that receives the loaded value, for targets other than views.
     */
    public interface HttpResponderSetter<T> {
        public void setObject(T obj);
    }
}
