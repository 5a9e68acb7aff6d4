/*
 * A service that owns one DownloadManager2, created in onCreate. Start intents carrying the action
 * string are dispatched on an integer "type" extra to add, start, stop, delete, cancel,
 * re-broadcast or remove downloads. Binding returns a DownloadServiceStub, and getManager exposes
 * the same manager to outside callers. Any exception during dispatch is printed and the request is
 * dropped.
 */
package com.welvovia.youdownload.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import mivevan.DownloadManager2;
import mivevan.DownloadServiceStub;

/**
 * The generic download service
 */

public class DownloadService extends Service{
	private DownloadManager2 manager;
		
	public static DownloadManager2 getManager(DownloadService service){
		return service.manager;
	}
	
	
	@Override
	public IBinder onBind(Intent intent) {
		return new DownloadServiceStub(this, null);
	}
	
	@Override
	public void onCreate(){
		super.onCreate();
		manager = new DownloadManager2(this);
	}
	
	
	@Override
	public void onStart(Intent intent, int startId){
		
		
		super.onStart(intent, startId);
		//dispatch the request according to its type
		try{
					
		// A null intent or action throws a NullPointerException, which is caught below, so the
		// request is ignored.
		if(intent.getAction().equals("com.welvovia.youdownload.services.IDownloadService")){
			// The default of -1 matches no case, so an intent without a type does nothing, as do
			// types 0, 1, 8 and 9.
			int type = intent.getIntExtra("type", -1);
			switch(type){
				case 6:
					String urlToAdd = intent.getStringExtra("url");
					String fname = intent.getStringExtra("fname");
					// download_id defaults to 0; an add is skipped when the URL is empty or the
					// manager already holds it.
					int downloadId = intent.getIntExtra("download_id", 0);
					if(!TextUtils.isEmpty(urlToAdd)){
						if(!manager.hasDownload(urlToAdd)){
							manager.addDownload(downloadId,urlToAdd, fname);
							
						}
					}
					break;
				// If the manager is already running, type 2 re-broadcasts the state of all
				// downloads instead of starting the manager again.
				case 2:
					if(manager.isRunning()){
						manager.broadcastAll();
					}else{
						manager.startManager();
					}
					break;
				case 7:
					manager.stopManager();
					break;
				case 3:
					// Types 3, 4, 5 and 10 all need a non-empty "url" extra; without one they do
					// nothing.
					String url = intent.getStringExtra("url");
					if(!TextUtils.isEmpty(url)){
						manager.deleteDownload(url);
					}
					break;
				case 4:
					String urlToCancel = intent.getStringExtra("url");
					if(!TextUtils.isEmpty(urlToCancel)){
						manager.cancelDownloadByUrl(urlToCancel);
					}
					break;
				case 5:
					String completedUrl = intent.getStringExtra("url");
					if(!TextUtils.isEmpty(completedUrl)){
						manager.broadcastCompleted(completedUrl);
					}
					break;
				case 10:
					String urlToRemove = intent.getStringExtra("url");
					if(!TextUtils.isEmpty(urlToRemove)){
						manager.removeCompletedByUrl(urlToRemove);
					}
					break;
			}
		}
	}catch(NullPointerException npex){
		npex.printStackTrace();
	}catch(Exception ex){
		ex.printStackTrace();
	}
	}
}
