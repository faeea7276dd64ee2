/*
 * Keeps a numeric ID in shared preferences, shows it on screen, and opens report pages for that ID
 * in Main2Activity. Each button handler builds a URL with the ID as the noid value, stores it in
 * mUrl, and passes it to tampilweb. tampilweb either shows the interstitial, whose close listener
 * later opens Main2Activity with mUrl and loads the next ad, or starts Main2Activity at once.
 * onCreate and SettingID both write mId and mIdText, so buttons use the most recently loaded or
 * entered ID.
 */
package heri.siganteng.com.myspl2018;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {
    /**
     * Extra key for the page URL given to Main2Activity; both tampilweb and the ad close listener
     * use it.
     */
    public static final String EXTRA_MESSAGE="heri.siganteng.com.myspl2018.extra.MESSAGE";
    private String mUrl;
    private InterstitialAd mInterstitialAd;
    /**
     * Text form of the ID put into every URL; it keeps the digits as typed, so entering 007 gives
     * noid=007 while mId is 7.
     */
    private String mIdText = "";
    private SharedPreferences mPreferences;
    /**
     * Preference key for the saved ID; with default 0, a first run shows "No ID : 0" and builds
     * URLs with noid=0.
     */
    private final String ID_KEY = "count";
    private String sharedPrefFile =
            "heri.siganteng.com.myspl2018";
    private int mId = 0;

    // Shows the interstitial first when requested and loaded, otherwise opens the page directly
    private void tampilweb(String url, Integer tampil){
        // A tampil of 1 asks for the ad and 0 skips it; when no ad has finished loading, the page
        // opens directly even for 1.
        if (mInterstitialAd.isLoaded() && tampil==1) {
            mInterstitialAd.show();
        }
        else{
            Intent intent = new Intent(this, Main2Activity.class);
            intent.putExtra(EXTRA_MESSAGE, url);
            startActivity(intent);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mPreferences = getSharedPreferences(sharedPrefFile, MODE_PRIVATE);
        mId = mPreferences.getInt(ID_KEY, 0);
        mIdText = String.valueOf(mId);
        TextView tampilid =findViewById(R.id.noid);
        tampilid.setText("No ID : "+mIdText);

        // The first ad request starts here, so a button pressed before it finishes opens its page
        // without an ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(MainActivity.this, Main2Activity.class);
                // mUrl is read only when the ad closes, so every caller of tampilweb(mUrl,1) must
                // assign mUrl first or the page for an earlier button opens.
                intent.putExtra(EXTRA_MESSAGE, mUrl);
                startActivity(intent);
                // A shown interstitial can't be shown again, so a new one is requested after each
                // close for the next button press.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


    }



    public void SettingID(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Masukkan Nomor ID");

// Set up the input
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);

// Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override

            public void onClick(DialogInterface dialog, int which) {
                String entered = input.getText().toString();
                try {
                    // Empty input, or a number beyond int range such as 99999999999, throws here,
                    // and the return leaves the stored ID and the display unchanged.
                    mId = Integer.valueOf(entered);
                } catch (NumberFormatException e) {
                    return;
                }
                mIdText = entered;
                SharedPreferences.Editor preferencesEditor = mPreferences.edit();
                preferencesEditor.putInt(ID_KEY, mId);
                // apply() writes in the background; the new value is already in mId and mIdText.
                preferencesEditor.apply();
                TextView tampilid =findViewById(R.id.noid);
                tampilid.setText("No ID : "+mIdText);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    public void absennow(View view) {
        Toast.makeText(getApplicationContext(),"Load Absensi ID : " +mIdText+" Bulan Sekarang",Toast.LENGTH_SHORT).show();
        // Only absennow and splnow pass 1, so the current-month attendance and overtime pages are
        // the only ones that can show an ad.
        mUrl="https://attendance.example/android/absensi.php?noid="+mIdText+"&tabel=Absensi&bulan=sekarang&Pilih=Show";
        tampilweb(mUrl,1);

    }

    public void splnow(View view) {
        Toast.makeText(getApplicationContext(),"Load Over time ID : " +mIdText+" Bulan Sekarang",Toast.LENGTH_SHORT).show();
        mUrl="https://attendance.example/android/spl.php?noid="+mIdText+"&tabel=SPL&bulan=sekarang&Pilih=Show";
        tampilweb(mUrl,1);
    }

    public void parkirnow(View view) {
        Toast.makeText(getApplicationContext(),"Load Parkir ID : " +mIdText+" Bulan Sekarang",Toast.LENGTH_SHORT).show();
        // Parking pages use the same spl.php endpoint as overtime and differ only in tabel=pa.
        mUrl="https://attendance.example/android/spl.php?noid="+mIdText+"&tabel=pa&bulan=sekarang&Pilih=Show";
        tampilweb(mUrl,0);
    }

    public void absenpast(View view) {
        Toast.makeText(getApplicationContext(),"Load Absensi ID : " +mIdText+" Bulan Kemarin",Toast.LENGTH_SHORT).show();
        // bulan=kemarin selects last month instead of sekarang; every past-month button passes 0,
        // so none of them shows an ad.
        mUrl="https://attendance.example/android/absensi.php?noid="+mIdText+"&tabel=Absensi&bulan=kemarin&Pilih=Show";
        tampilweb(mUrl,0);
    }

    public void splpast(View view) {
        Toast.makeText(getApplicationContext(),"Load Over Time ID : " +mIdText+" Bulan Kemarin",Toast.LENGTH_SHORT).show();
        mUrl="https://attendance.example/android/spl.php?noid="+mIdText+"&tabel=SPL&bulan=kemarin&Pilih=Show";
        tampilweb(mUrl,0);
    }

    public void parkirpast(View view) {
        Toast.makeText(getApplicationContext(),"Load Parkir ID : " +mIdText+" Bulan Kemarin",Toast.LENGTH_SHORT).show();
        mUrl="https://attendance.example/android/spl.php?noid="+mIdText+"&tabel=pa&bulan=kemarin&Pilih=Show";
        tampilweb(mUrl,0);
    }
}
