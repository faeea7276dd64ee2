package heri.siganteng.com.myspl2018;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Report page that shows the URL MainActivity sends in EXTRA_MESSAGE.
 */
public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        setContentView(web);
        web.loadUrl(getIntent().getStringExtra(MainActivity.EXTRA_MESSAGE));
    }
}
