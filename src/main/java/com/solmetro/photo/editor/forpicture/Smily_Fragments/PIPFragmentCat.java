/*
 * Hosts a grid of cat sticker drawables whose cells come from smilyPIPAdapter over catStickers,
 * with the hosting activity passed as the adapter's context. Tapping a cell stores its id through
 * the adapter, and a quick second tap finishes that activity. The fragment instance is retained,
 * so the array and fragment survive configuration changes while the view and adapter are rebuilt
 * in each onCreateView.
 */
package com.solmetro.photo.editor.forpicture.Smily_Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.solmetro.photo.editor.forpicture.PIP_Adapters.smilyPIPAdapter;
import com.solmetro.photo.editor.forpicture.R;

public class PIPFragmentCat extends Fragment {
	/**
	 * Reassigned on every onCreateView, so it refers to the current view's grid.
	 */
	GridView gridView;

	/**
	 * Array order is grid order and its length is the cell count, because the adapter's getCount
	 * returns catStickers.length and each row shows catStickers[position]. The id stored on a tap
	 * is the entry at the tapped index.
	 */
	public int[] catStickers = { R.drawable.snap_cat_00,
			R.drawable.snap_cat_01, R.drawable.snap_cat_02,
			R.drawable.snap_cat_03, R.drawable.snap_cat_04,
			R.drawable.snap_cat_05, R.drawable.snap_cat_06,
			R.drawable.snap_cat_07, R.drawable.snap_cat_08,
			R.drawable.snap_cat_09, R.drawable.snap_cat_10,
			R.drawable.snap_cat_11, R.drawable.snap_cat_12,
			R.drawable.snap_cat_13, R.drawable.snap_cat_14,
			R.drawable.snap_cat_15, R.drawable.snap_cat_16,
			R.drawable.snap_cat_17,
			R.drawable.snap_cat_18, R.drawable.snap_cat_19,
			R.drawable.snap_cat_20, R.drawable.snap_cat_21,
			R.drawable.snap_cat_22, R.drawable.snap_cat_23,
			R.drawable.snap_cat_24, R.drawable.snap_cat_25,
			R.drawable.snap_cat_26, R.drawable.snap_cat_27,
			R.drawable.snap_cat_28, R.drawable.snap_cat_29,
			R.drawable.snap_cat_30, R.drawable.snap_cat_31,
			R.drawable.snap_cat_32, R.drawable.snap_cat_33,
			R.drawable.snap_cat_34, R.drawable.snap_cat_35,
			R.drawable.snap_cat_36, R.drawable.snap_cat_37,
			R.drawable.snap_cat_38, R.drawable.snap_cat_39,
			R.drawable.snap_cat_40, R.drawable.snap_cat_41,
			R.drawable.snap_cat_42, R.drawable.snap_cat_43,
			R.drawable.snap_cat_44, R.drawable.snap_cat_45,
			R.drawable.snap_cat_46, R.drawable.snap_cat_47,
			R.drawable.snap_cat_48, R.drawable.snap_cat_49,
			R.drawable.snap_cat_50, R.drawable.snap_cat_52,
			R.drawable.snap_cat_53, R.drawable.snap_cat_54,
			R.drawable.snap_cat_55, R.drawable.snap_cat_56,
			R.drawable.snap_cat_57, R.drawable.snap_cat_58,
			R.drawable.snap_cat_59, R.drawable.snap_cat_60,
			R.drawable.snap_cat_61, R.drawable.snap_cat_62,
			R.drawable.snap_cat_63, R.drawable.snap_cat_64,
			R.drawable.snap_cat_65, R.drawable.snap_cat_66,
			R.drawable.snap_cat_67, R.drawable.snap_cat_68,
			R.drawable.snap_cat_69, R.drawable.snap_cat_70,
			R.drawable.snap_cat_71, R.drawable.snap_cat_72,
			R.drawable.snap_cat_73, R.drawable.snap_cat_74,
			R.drawable.snap_cat_75, R.drawable.snap_cat_76,
			R.drawable.snap_cat_77, R.drawable.snap_cat_78,
			R.drawable.snap_cat_79, R.drawable.snap_cat_80,
			R.drawable.snap_cat_81, R.drawable.snap_cat_82,
			R.drawable.snap_cat_83, R.drawable.snap_cat_84,
			R.drawable.snap_cat_85, R.drawable.snap_cat_86,
			R.drawable.snap_cat_87, R.drawable.snap_cat_88,
			R.drawable.snap_cat_89, R.drawable.snap_cat_90,
			R.drawable.snap_cat_91, R.drawable.snap_cat_92,
			R.drawable.snap_cat_93, R.drawable.snap_cat_94,

			R.drawable.snap_cat_96, R.drawable.snap_cat_97,
			R.drawable.snap_cat_98, R.drawable.snap_cat_99,
			R.drawable.snap_cat_100, R.drawable.snap_cat_101,
			R.drawable.snap_cat_102, R.drawable.snap_cat_103,
			R.drawable.snap_cat_104, R.drawable.snap_cat_105,
			R.drawable.snap_cat_106, R.drawable.snap_cat_107,
			R.drawable.snap_cat_108, R.drawable.snap_cat_109,
			R.drawable.snap_cat_110, R.drawable.snap_cat_111,
			R.drawable.snap_cat_112, R.drawable.snap_cat_113,
			R.drawable.snap_cat_114, R.drawable.snap_cat_115,
			R.drawable.snap_cat_116, R.drawable.snap_cat_117,
			R.drawable.snap_cat_118, R.drawable.snap_cat_119,
			R.drawable.snap_cat_120, R.drawable.snap_cat_121,
			R.drawable.snap_cat_122, R.drawable.snap_cat_123,
			R.drawable.snap_cat_124, R.drawable.snap_cat_125 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment is kept across configuration changes, but onCreateView still runs again and
		// builds a new adapter.
		this.setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.pip_fragment_gride, container,
				false);

		gridView = (GridView) v.findViewById(R.id.gridViewCustom);

		// The adapter casts this context to Activity and finishes it on a double tap, so the
		// hosting activity must be an Activity subclass.
		gridView.setAdapter(new smilyPIPAdapter(getActivity(), catStickers));

		// Empty; selection is handled by the click listener each row gets from the adapter.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
			}
		});

		return v;
	}

}
