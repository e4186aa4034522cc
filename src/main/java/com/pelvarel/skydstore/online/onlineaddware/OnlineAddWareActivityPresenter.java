/*
 * Sends ware display, picture upload, picture order, picture delete and shelf-state requests, and
 * reports each reply to the attached OnlineAddWareActivityView. Every method builds a JSON body,
 * passes its text to VipSingatureUtil (getPicData for uploads), and sends the returned strings
 * through RetrofitService; network work runs on the IO scheduler and replies arrive on the Android
 * main thread, where getBaseView() is read. Shop and operator values come from the static fields
 * OnlineMainActivity.onHouseId and epname at the moment each request is built. softWarePictur
 * sends each picture's IMAGEID, the value postPicture fills in after an upload.
 */
package com.pelvarel.skydstore.online.onlineaddware;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.pelvarel.skydstore.online.base.BasePresenter;
import com.pelvarel.skydstore.online.model.BaseCall;
import com.pelvarel.skydstore.online.retrofit.BaseCallResponseObserver;
import com.pelvarel.skydstore.online.retrofit.ResponseObserver;
import com.pelvarel.skydstore.online.retrofit.RetrofitService;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.util.CompressUtil;
import com.pelvarel.skydstore.online.util.StringUtil;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OnlineAddWareActivityPresenter extends BasePresenter<OnlineAddWareActivityView> {
	/**
	 * Passed to every response observer created below; the presenter keeps no per-request state in
	 * fields.
	 */
	private Context context;
	private RetrofitService retrofitService;

	public OnlineAddWareActivityPresenter(Context context, RetrofitService retrofitService) {
		this.context = context;
		this.retrofitService = retrofitService;
	}

	@Override
	public void attachView(OnlineAddWareActivityView view) {
		super.attachView(view);
	}

	@Override
	public void detachView() {
		super.detachView();
	}
	
	public void getWareDisplay(final Dialog dialog,String wareId){
		String[] data = null;
		try {
			JSONObject jsonObject = new JSONObject();
			// Each request body in this presenter carries this same fixed pelvarel entry.
			jsonObject.put("pelvarel", "20150107");
			jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
			jsonObject.put("wareid", wareId);
			// The first two returned strings become the two arguments of getWareDisplay below.
			data = VipSingatureUtil.getData(jsonObject.toString());
			// If building fails, the exception is printed, the dialog is closed and no request is
			// sent.
			if (data == null) {
				throw new NullPointerException("The data is empty!!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			dialog.dismiss();
			return;
		}
		// Runs the call on the IO scheduler and delivers onNext on the main thread, so
		// showWareDisplay may touch views.
		retrofitService.getWareDisplay(data[0], data[1])
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseObserver<OnlineWare2>(context, dialog) {
					@Override
					public void onNext(OnlineWare2 ware) {
						super.onNext(ware);
						getBaseView().showWareDisplay(ware);
					}
				});
	}
	
	/**
	 * Parameters are renamed on the way into the body: warfeName goes under remark, priceName
	 * under saleprice, focus under infocs and dipid under dspid, while the four JSONArrays are
	 * nested as arrays.
	 */
	public void writeWareDisplay(final Dialog dialog,String warfeName,String wareId,String priceName,String upTag,String focus,String dipid,JSONArray wareidlist,JSONArray dspidlist,
			JSONArray coloridlist,JSONArray sizeidlist){
		String[] data = null;
		try {
		    JSONObject jsonObject = new JSONObject();
			jsonObject.put("pelvarel", "20150107");
			jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
			jsonObject.put("wareid", wareId);
			jsonObject.put("dspid", dipid);
			jsonObject.put("remark", warfeName);
			jsonObject.put("saleprice", priceName);
			jsonObject.put("uptag", upTag);
			jsonObject.put("infocs", focus);
			jsonObject.put("wareidlist", wareidlist);
			jsonObject.put("dspidlist", dspidlist);
			jsonObject.put("coloridlist", coloridlist);
			jsonObject.put("sizeidlist", sizeidlist);
			data = VipSingatureUtil.getData(jsonObject.toString());
			if (data == null) {
				throw new NullPointerException("The data is empty!!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			dialog.dismiss();
			return;
		}
		retrofitService.writeWareDisplay(data[0], data[1])
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseCallResponseObserver<BaseCall>(context, dialog) {
					@Override
					public void onNext(BaseCall baseCall) {
						super.onNext(baseCall);
						// The server message is shown whatever the result, and the raw int result
						// is then handed to saveResult for the view to judge.
						ToastUtil.showToast(baseCall.getMsg());
                        getBaseView().saveResult(baseCall.getResult());
					}
				});
	}
	
	public void postPicture(final Dialog dialog, final String wareId,
			final List<Picture> list,final int upTag){
		// One slot per picture, at the same index as in list; slots stay null for pictures that
		// are not uploaded.
		final String[] indexs = new String[list.size()];
		Observable.from(list).flatMap(new Func1<Picture, Observable<Picture>>() {

			@Override
			public Observable<Picture> call(Picture pic) {
              Observable<Picture> observable = null;
              // For a path such as /storage/emulated/0/a.jpg the split gives an empty first
              // element and storage at index 1; a name without any slash has no index 1 and throws
              // ArrayIndexOutOfBoundsException.
              String[] splitUrl = pic.getIMAGENAME().split("/");
              // only local files under /storage are uploaded
              if("storage".equals(splitUrl[1])){
            	  indexs[list.indexOf(pic)]=pic.getIMAGENAME();
            	  // The compressed result and the upper-cased file extension travel with the ware
            	  // id and operator name; getPicData returns three strings, used as the three
            	  // arguments of addWarePicture.
            	  String compress2 = CompressUtil.compress2(pic.getIMAGENAME());
            	  String fileExt = StringUtil.getFileDot(pic.getIMAGENAME()).toUpperCase();
            	  String[] data =null;
            	  try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("pelvarel", "20150107");
					jsonObject.put("extname", fileExt);
					jsonObject.put("lastop", OnlineMainActivity.epname);
					jsonObject.put("wareid", wareId);
					data = VipSingatureUtil.getPicData(jsonObject.toString(), compress2);
					if (data == null) {
						throw new NullPointerException("The data is empty!!");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
            	  observable = retrofitService.addWarePicture(data[0], data[1],data[2]);
              }
				return observable;
			}
		})
		.subscribeOn(Schedulers.io())
		.unsubscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Observer<Picture>() {

			@Override
			public void onCompleted() {
				// Runs once after every upload has replied, passing the same list, now carrying
				// the returned ids, together with upTag to the view.
				getBaseView().savePicturResult(list,upTag);
				dialog.dismiss();
			}

			@Override
			public void onError(Throwable e) {
				dialog.dismiss();
				e.printStackTrace();
				ToastUtil.showToast("网络不佳");
			}

			@Override
			public void onNext(Picture pic) {
				// each reply belongs to the first picture still waiting for its id
				for (int i = 0; i < indexs.length; i++) {
					// Example with pictures 0 and 2 local and 1 remote: the first reply fills list
					// item 0 and blanks its slot, the second skips null slot 1 and fills item 2.
					if(indexs[i] != null && !"".equals(indexs[i])){
						list.get(i).setIMAGEID(pic.getIMGID());
						indexs[i] = "";
						break;
					}
				}
			}
		});
		   
	}
	
	/**
	 * Sends the ids as a sortlist in the current list order, one imgid object per picture, so
	 * reordering the list before the call sets the order sent; an empty list sends an empty
	 * sortlist.
	 */
	public void softWarePictur(final Dialog dialog,String wareId,List<Picture> list,final int upTag){
		JSONArray orderlist = new JSONArray();
		try {
			for (int i = 0; i < list.size(); i++) {
				Log.e("msg.....",list.get(i).getIMAGEID());
				JSONObject o =new JSONObject();
				o.put("imgid", list.get(i).getIMAGEID());
				orderlist.put(o);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String[] data = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pelvarel", "20150107");
			jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
			jsonObject.put("wareid",  wareId);
			jsonObject.put("sortlist", orderlist);
			data = VipSingatureUtil.getData(jsonObject.toString());
			if (data == null) {
				throw new NullPointerException("The data is empty!!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			dialog.dismiss();
			return;
		}
		retrofitService.sortWarePicture(data[0], data[1])
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new BaseCallResponseObserver<BaseCall>(context, dialog) {
							@Override
							public void onNext(BaseCall baseCall) {
								super.onNext(baseCall);
								getBaseView().softPicResult(baseCall.getResult(),upTag);
							}
							@Override
							public void onError(Throwable e) {
								// Keeps the base error handling and adds a fixed network toast.
								super.onError(e);
								ToastUtil.showToast("网络不佳");
							}
						});

	}
	
	/**
	 * position is not sent; it is only echoed to deleteResult, and only when the reply's result is
	 * above 0, so the view drops that row after the server confirms.
	 */
	public void delWareImg(final Dialog dialog,String wareId,String imgId,final int position){
		String[] data = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pelvarel", "20150107");
			jsonObject.put("wareid",  wareId);
			jsonObject.put("imgid", imgId);
			data = VipSingatureUtil.getData(jsonObject.toString());
			if (data == null) {
				throw new NullPointerException("The data is empty!!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			dialog.dismiss();
			return;
		}
		retrofitService.delWarePicture(data[0], data[1])
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new BaseCallResponseObserver<BaseCall>(context, dialog) {
							@Override
							public void onNext(BaseCall baseCall) {
								super.onNext(baseCall);
								ToastUtil.showToast(baseCall.getMsg());
								if(baseCall.getResult()>0){
									getBaseView().deleteResult(position);
								}
							}
						});

	}
	
	
	public void changeWareDisplay(final Dialog dialog,String onHouseId,String wareId,final int opTag){
		String[] data = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pelvarel", "20150107");
			jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
			jsonObject.put("wareid", wareId);
			// opTag is sent as optag and, when the result is above 0, passed back unchanged to
			// changWareStateShow.
			jsonObject.put("optag", opTag);
			data = VipSingatureUtil.getData(jsonObject.toString());
			if (data == null) {
				throw new NullPointerException("The data is empty!!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		retrofitService.changeWareDisplay(data[0], data[1])
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseCallResponseObserver<BaseCall>(context, dialog) {
					@Override
					public void onNext(BaseCall baseCall) {
						super.onNext(baseCall);
						ToastUtil.showToast(baseCall.getMsg());
                        if(baseCall.getResult()>0){
                        	getBaseView().changWareStateShow(opTag);
                        }
					}
				});
	}

}
