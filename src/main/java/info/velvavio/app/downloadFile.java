/*
 * Shows a dialog that lets the user either play or download a file whose URL and name arrive as
 * intent extras. onCreate reads the extras and passes them to downloader, which cleans the name,
 * starts an interstitial ad through admobint and builds the dialog. The Play button passes the raw
 * URL to a video player through PlayListener. The Download button queues the file with the system
 * DownloadManager through DownloadListener. AdLoadedListener shows the ad once it has loaded.
 */
package info.velvavio.app;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class downloadFile extends Activity {
	String enterurl;
	StringBuilder strBuilder;
	String mainUrl;
	String str;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	ADRTLogCatReader.onContext(this,"com.aide.ui");
		// The fullscreen flag is set before setContentView, so the layout is inflated into a
		// window that already has no status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download);
		// The starting intent must carry both "DownloadUrl" and "Name" extras; if either they or
		// the extras bundle are missing, a NullPointerException ends onCreate.
		Bundle ex = getIntent().getExtras(); 	  
		String downloadUrl = ex.getString("DownloadUrl").toString();           		  
		String name = ex.getString("Name").toString();
		downloader(downloadUrl,name);
		
    }
		 
	
		 
		 public String downloader(String downloadUrl,String nameAsset){
			 
			// Characters that could upset a file path become underscores, so "my%20clip?a&b" turns
			// into "my_clip_a_b"; only the name is changed, never the URL.
			String name = nameAsset.replace("%20","_").replace("&","_").replace("?","_");
		// The ad is requested first, so it loads while the dialog is already on screen.
		admobint();
		 AlertDialog.Builder builder = new AlertDialog.Builder(downloadFile.this);
		 builder.setMessage("Download : "+name)
		 		.setCancelable(true)
		 		.setPositiveButton("Play",new PlayListener(downloadUrl))
		 		
		 		
				.setNegativeButton("Download",new DownloadListener(downloadUrl, name));
			 
			 
			final AlertDialog dialog = builder.create(); 
			dialog.show();
			return "";
		 }
		 
		 public String admobint(){
			 
			final InterstitialAd interstitial = new InterstitialAd(downloadFile.this);
			 interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			 AdRequest adRequest = new AdRequest.Builder().build();
		 interstitial.loadAd(adRequest);
		 interstitial.setAdListener(new AdLoadedListener(interstitial));
		 interstitial.show(); 
			
			return "";
		 }
		
		class PlayListener implements
				DialogInterface.OnClickListener {
				private final String downloadUrl;
				PlayListener(String downloadUrl){
				this.downloadUrl = downloadUrl;
				}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Typing the URL as video/mp4 lets any installed player stream it directly instead
				// of a browser opening it.
				intent.setDataAndType(Uri.parse(downloadUrl), "video/mp4");
				startActivity(intent);
				dialog.cancel();
			}
			
		}
		class DownloadListener implements
				DialogInterface.OnClickListener {
				private final String downloadUrl;
				private final String fileName;
				DownloadListener(String downloadUrl,String fileName){
				this.downloadUrl = downloadUrl;
				this.fileName = fileName;
				}
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
				request.allowScanningByMediaScanner();
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				// Saved in the VelvaVio folder of the public Downloads directory under the
				// cleaned name.
				request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,"VelvaVio/"+fileName);
				 
				// get download service and enqueue file
				DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
				// Queuing returns at once; the transfer runs in the system service even after this
				// activity closes.
				manager.enqueue(request);
				
				// After queuing, the system's downloads list opens so the user can watch progress.
				Intent intent = new Intent();
				intent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
				startActivity(intent);
				dialog.cancel();
			}
			
		}
		
		 class AdLoadedListener extends AdListener {
		 	private final InterstitialAd interstitialAd;
			AdLoadedListener(InterstitialAd interstitialAd){
				this.interstitialAd = interstitialAd;
			}
		 	 @Override
		 	 public void onAdLoaded() {
		 	 // Showing the ad here waits until loading succeeds, since an unloaded interstitial
		 	 // cannot be displayed.
		 	 interstitialAd.show();
		 	 super.onAdLoaded();
		 	}
		 }

   
		}
