/*
 * Builds map markers for lodge, attraction and service places whose icon and visibility follow the
 * map zoom level. Construction stores the place data and at once starts an INIT operation, and
 * callers later pass each new zoom to changeMarkersOnZoom. Each operation runs through
 * MarkerAsync: the background step picks either a plain icon or an inflated icon-plus-title bitmap
 * and sets it on the marker, then the UI-thread step adds the marker to the MapView's layers or
 * removes it. A tap inside the icon runs the action field when it is non-null.
 */
package com.garvotia.app.utils.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.garvotia.app.R;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;
import com.garvotia.app.utils.views.MagicTextView;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.overlay.Marker;

public class CustomMarker extends Marker {
	public enum MarkerType {SERVICE_MARKER, ATTRACTION_MARKER, LODGE_MARKER};

	/**
	 * doInBackground switches on the literals 0 and 1, so these codes must keep those values to
	 * reach their branches.
	 */
	public static int INIT_OPERATION = 0;
	public static int CHANGE_OPERATION = 1;

	String markerTitle, place;
	int placeId;
	MarkerType markerType;
	MapView mapView;
	Context context;
	Runnable action;
	
	public CustomMarker(Context context, MapView mapView, LatLong latLong, MarkerType markerType, String markerTitle, String place, int placeId, int zoomLevel, Bitmap bitmap) {
		// The icon sits at offset 0,0 from the position, and the passed bitmap stays until an
		// operation replaces it, which only happens at zoom 16 to 18 (17 to 18 for lodges).
		super(latLong, bitmap, 0, 0);
		this.context = context;
		this.mapView = mapView;
		this.markerType = markerType;
		this.markerTitle = markerTitle;
		this.place = place;
		this.placeId = placeId;

		// The init runs asynchronously, so the marker is not yet on the map when the constructor
		// returns.
		initMarker(zoomLevel);
	}

	public String getMarkerTitle() {
		return markerTitle;
	}

	public String getPlace() {
		return place;
	}

	public int getPlaceId() {
		return placeId;
	}

	public MarkerType getMarkerType() {
		return markerType;
	}

	public Bitmap initSimpleMarker(){
		return AndroidGraphicFactory.convertToBitmap(getSimpleMarkerIcon());
	}

	/**
	 * Inflates view_marker, fills the label with a bold black title stroked in white and sized for
	 * the zoom, sets the type icon, then renders the view to a bitmap. Title and icon come from
	 * the argument, while resources come from this marker's context.
	 */
	public Bitmap initDetailedMarker(CustomMarker customMarker, int zoomLevel){
		LayoutInflater inflater = LayoutInflater.from(context);
		View markerView = inflater.inflate(R.layout.view_marker, null, false);
		MagicTextView rlMarkerName = (MagicTextView) markerView.findViewById(R.id.marker_name);
		Utilities.setFontStyle(context, rlMarkerName, Utilities.FONT_HEADER);
		rlMarkerName.setText(customMarker.markerTitle);
		rlMarkerName.setStroke(0.8f, Color.WHITE);
		rlMarkerName.setTextColor(Color.BLACK);
		rlMarkerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(getTextSizeForZoomLevel(zoomLevel)));
		rlMarkerName.setTypeface(null, Typeface.BOLD);

		ImageView ivMarkerIcon = (ImageView) markerView.findViewById(R.id.marker_icon);
		ivMarkerIcon.setImageDrawable(customMarker.getSimpleMarkerIcon());

		Bitmap detailedMarkerIcon = MapUtils.viewToBitmap(context, markerView);
		// The returned bitmap carries an extra reference before it is handed to setBitmap.
		detailedMarkerIcon.incrementRefCount();

		return detailedMarkerIcon;
	}
	
	/**
	 * Every MarkerType constant has its own drawable, so the same icon is used alone and inside
	 * the detailed view.
	 */
	public Drawable getSimpleMarkerIcon() {
		switch(markerType) {
		case LODGE_MARKER:
			return context.getResources().getDrawable(R.drawable.ic_stayeat_marker);
		case ATTRACTION_MARKER:
			return context.getResources().getDrawable(R.drawable.ic_attractions_marker);
		case SERVICE_MARKER:
			return context.getResources().getDrawable(R.drawable.ic_services_marker);
		default:
			return null;
		}
	}

	public void initMarker(int zoomLevel){
		MarkerAsyncOperation markerAsyncOperation = new MarkerAsyncOperation(this, mapView, zoomLevel, INIT_OPERATION);
		new MarkerAsync().execute(markerAsyncOperation);
	}

	/**
	 * Unlike init, a change operation can also take the marker off the map when the zoom falls
	 * below its type's threshold.
	 */
	public void changeMarkersOnZoom(int zoomLevel){
		MarkerAsyncOperation markerAsyncOperation = new MarkerAsyncOperation(this, mapView, zoomLevel, CHANGE_OPERATION);
		new MarkerAsync().execute(markerAsyncOperation);
	}
	
	@Override public boolean onTap(LatLong tapLatLong, Point layerXY, Point tapXY) {
		// The hit test is centred on the layer position shifted by the marker's offsets.
		double mX = layerXY.x +  getHorizontalOffset();
		double mY = layerXY.y +  getVerticalOffset();
		// Tap counts as a hit when it falls within 110% of the icon's half size
		int halfWidth = getBitmap().getWidth() / 2;
		int halfHeight = getBitmap().getHeight() / 2;
		double diffX = Math.abs(mX - tapXY.x);
		double diffY = Math.abs(mY - tapXY.y);
		// For example, a 40 by 60 icon gives half sizes of 20 and 30, so a tap hits within 22 px
		// horizontally and 33 px vertically of the centre.
		if (diffX < (1.1 * halfWidth) && diffY < (1.1 * halfHeight)) {
			// A hit with no action set still returns false, leaving the tap unhandled.
			if(action != null) {
				action.run();
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return "marker title: " + getMarkerTitle() + "; marker type: " + getMarkerType();
	}

	/**
	 * Returns a dimension resource id, not a pixel size: zooms 18 to 21 give the standard size,
	 * and every other level, 17 included, gives the small one.
	 */
	public int getTextSizeForZoomLevel(int zoomLevel){
		switch (zoomLevel){
			case 18:
				return R.dimen.text_size_standard;
			case 17:
				return R.dimen.text_size_small;
			case 21:
				return R.dimen.text_size_standard;
			case 19:
				return R.dimen.text_size_standard;
			case 20:
				return R.dimen.text_size_standard;
			default:
				return R.dimen.text_size_small;
		}
	}

	/**
	 * Each run handles one operation. The bitmap is chosen in doInBackground, and layer membership
	 * changes in onPostExecute on the UI thread.
	 */
	private class MarkerAsync extends AsyncTask<MarkerAsyncOperation, Void, MarkerAsyncOperation> {

		@Override
		protected MarkerAsyncOperation doInBackground(MarkerAsyncOperation... markerAsyncOperations) {
			MarkerAsyncOperation markerAsyncOperation = markerAsyncOperations[0];

			int operationType = markerAsyncOperation.getOperationType();
			int zoomLevel = markerAsyncOperation.getZoomLevel();
			CustomMarker customMarker = markerAsyncOperation.getCustomMarker();
			MarkerType markerType = customMarker.getMarkerType();

			Logger.e("ZOOM_LEVEL", "zoom level: " + zoomLevel);

			// Both branches choose the bitmap the same way, so the operation type only matters in
			// onPostExecute.
			switch (operationType){
				case 0:
					switch (markerType){
						case LODGE_MARKER:
							// Lodges get the simple icon only at 17 and the detailed one at 18. At
							// any other zoom the bitmap is left unchanged.
							if(zoomLevel == 17){
								customMarker.setBitmap(customMarker.initSimpleMarker());
							} else if(zoomLevel == 18){
								customMarker.setBitmap(customMarker.initDetailedMarker(customMarker, zoomLevel));
							}
							break;
						default:
							// Other types get the simple icon at 16 or 17 and the detailed one at
							// 18.
							if(zoomLevel >= 16 && zoomLevel < 18){
								customMarker.setBitmap(customMarker.initSimpleMarker());
							} else if(zoomLevel == 18){
								customMarker.setBitmap(customMarker.initDetailedMarker(customMarker, zoomLevel));
							}
							break;
					}
					break;
				case 1:
					switch (markerType){
						case LODGE_MARKER:
							if(zoomLevel == 17){
								customMarker.setBitmap(customMarker.initSimpleMarker());
							} else if(zoomLevel == 18){
								customMarker.setBitmap(customMarker.initDetailedMarker(customMarker, zoomLevel));
							}
							break;
						default:
							if(zoomLevel >= 16 && zoomLevel < 18){
								customMarker.setBitmap(customMarker.initSimpleMarker());
							} else if(zoomLevel == 18){
								customMarker.setBitmap(customMarker.initDetailedMarker(customMarker, zoomLevel));
							}
							break;
					}
					break;
			}

			// The operation is passed on unchanged so onPostExecute can read the marker, map, zoom
			// and type from it.
			return markerAsyncOperation;
		}

		@Override
		protected void onPostExecute(MarkerAsyncOperation markerAsyncOperation) {
			super.onPostExecute(markerAsyncOperation);

			MarkerType markerType = markerAsyncOperation.getCustomMarker().getMarkerType();
			int zoomLevel = markerAsyncOperation.getZoomLevel();
			MapView mapView = markerAsyncOperation.getMapView();
			CustomMarker customMarker = markerAsyncOperation.getCustomMarker();
			int operationType = markerAsyncOperation.getOperationType();

			// Layer changes happen here on the UI thread. On init, lodge markers are added at zoom
			// 19 or above and other types at zoom 16 or above.
			if(operationType == INIT_OPERATION){
				// Example: on init at zoom 18 a lodge is not added, while an attraction at 18 is.
				if(markerType == MarkerType.LODGE_MARKER && zoomLevel >= 19){
					// The contains check keeps the marker from being added twice when several
					// operations for it finish.
					if(!mapView.getLayerManager().getLayers().contains(customMarker))
						mapView.getLayerManager().getLayers().add(customMarker);
				} else if(markerType != MarkerType.LODGE_MARKER && zoomLevel >= 16 && !mapView.getLayerManager().getLayers().contains(customMarker))
					mapView.getLayerManager().getLayers().add(customMarker);

			} else if(operationType == CHANGE_OPERATION){
				// The same thresholds as init apply, but markers below them are removed. For
				// example, a lodge at 18 or a service at 15 is taken off the map.
				switch (markerType){
					case LODGE_MARKER:
						if(zoomLevel < 19){
							if(mapView.getLayerManager().getLayers().contains(customMarker))
								mapView.getLayerManager().getLayers().remove(customMarker);
						}else{
							if(!mapView.getLayerManager().getLayers().contains(customMarker))
								mapView.getLayerManager().getLayers().add(customMarker);
						}
						break;
					default:
						if(zoomLevel < 16) {
							if(mapView.getLayerManager().getLayers().contains(customMarker))
								mapView.getLayerManager().getLayers().remove(customMarker);
						} else{
							if(!mapView.getLayerManager().getLayers().contains(customMarker))
								mapView.getLayerManager().getLayers().add(customMarker);
						}
						break;
				}
			}
		}
	}

	/**
	 * Bundles one operation's arguments so they travel through the AsyncTask as a single parameter
	 * and come back to onPostExecute.
	 */
	private class MarkerAsyncOperation {
		int zoomLevel;
		CustomMarker customMarker;
		MapView mapView;
		int operationType;

		public MarkerAsyncOperation(CustomMarker customMarker, MapView mapView, int zoomLevel, int operationType){
			this.customMarker = customMarker;
			this.zoomLevel = zoomLevel;
			this.operationType = operationType;
			this.mapView = mapView;
		}

		public int getZoomLevel(){
			return zoomLevel;
		}

		public CustomMarker getCustomMarker(){
			return customMarker;
		}

		public MapView getMapView(){
			return  mapView;
		}

		public int getOperationType(){
			return operationType;
		}
	}
}
