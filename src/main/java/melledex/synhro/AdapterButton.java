package melledex.synhro;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bluejaysounds.melledex.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import melledex.basics.RingtoneMod;
import melledex.multimedia.PlayerRingtone;
import melledex.pages.AdjustActivity;
import melledex.pages.MajorActivity;

/**
 * Grid of ringtone cells. The image arrays are indexed by position and need at least getCount()
 * entries. bgSlikeNormal is what each cell currently shows and is changed in place.
 * bgSlikeNormal_2 keeps the untouched normal image used to restore it, and bgSlikeActive is the
 * playing image.
 */
public class AdapterButton extends BaseAdapter {

	private MajorActivity mainRef;
	private ArrayList<RingtoneMod> ringtoneList;
	private PlayerRingtone player;
	private int[] bgSlikeActive;
	private int[] bgSlikeNormal;
	private int[] bgSlike;
	private int[] bgSlikeNormal_2;
	private int nmb_ringtonova;
	private int nmb_svi;
	/**
	 * -1 means no cell has been clicked yet.
	 */
	private int preClickPosition = -1; // position of the previously clicked button

	private int pomocna;
	private int pomocnaPozicija;
	int trenutna;

	private int anm_pomocna;
	private int promena=0;

	private int milanTPoz;

	int trajanjesonga_u_ms;

	// Stops playback after the ringtone duration
	Timer t = null;
	Handler handler = new Handler();

	TimerTask mTimerTask;
	boolean mStart;
	int nCounter = 0;
	private int pomocnaZaTimer;
	private int gPos = 0;

	Handler handler7
	= new Handler();

	public int rememberedPreClickPosition;
	int pressedArrowId;

	public AdapterButton(MajorActivity ref, ArrayList<RingtoneMod> list, int[] bgSlikeActive2, int[] bgSlikeNormal2,int[] bgSlike2, int[] bgSlikeNormal_22, int nmb_ringtonova_22) {
		mainRef = ref;
		ringtoneList = list;
		player = new PlayerRingtone(ref);
		bgSlikeActive = bgSlikeActive2;
		bgSlikeNormal = bgSlikeNormal2;
		bgSlike = bgSlike2;
		bgSlikeNormal_2 = bgSlikeNormal_22;
		nmb_ringtonova = nmb_ringtonova_22;
		nmb_svi = nmb_ringtonova;
	}

	/**
	 *  Returns the count of the items in the ArrayList<RingtoneMod>
	 */
	public int getCount() {
		return ringtoneList.size();
	}

	/**
	 * Returns the item as specified by the position it is in the ArrayList<RingtoneMod>
	 */
	public Object getItem(int position) {
		return ringtoneList.get(position);
	}

	/**
	 * Returns the position of the item in the ArrayList<RingtoneMod>
	 * */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * to hold the view object over the object
	 * a "ViewHolder" gains direct access to the buttons
	 *  	of the grid view and thus does not have to create any of it's own
	 *  which in-turn improves the overall performance of the list/grid
	 */


	public class ViewHolder {
		ImageView btn;
		ImageView moreOptions2;
		Button btn2;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			// Get new layout from our xml structure
			LayoutInflater inflater = (LayoutInflater) mainRef.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			//gridView item is unique individual gridViews in a gridView list
			convertView = inflater.inflate(R.layout.grid_view_item, parent, false);
			//Instantiate a new "holder" view
			holder = new ViewHolder();
			//Each holder has a button
			holder.btn = convertView.findViewById(R.id.ringtone_btn);
			//Assign the button in the holder a button from our XML structure
			holder.btn2 = convertView.findViewById(R.id.sounds_transparent_text);

			holder.moreOptions2 = convertView.findViewById(R.id.rstrelica_btn);
			String pressedArrowName = "more_strelica_pressed";
			// getIdentifier returns 0 when no drawable has that name.
			pressedArrowId  = mainRef.getResources().getIdentifier(pressedArrowName, "drawable", mainRef.getPackageName());

			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Cells are recycled, so image, text and tags are set again on every bind, not only at
		// inflate time.
		holder.btn.setImageResource(bgSlikeNormal[position]);
		 //Load the button image (default state without tags) based on their gridView position
		holder.btn.setTag(Integer.valueOf(position));

		//Load the button text from the customized name of the ringtone
		holder.btn2.setText(ringtoneList.get(position).getCustomizedName());
		holder.btn2.setTag(Integer.valueOf(position));

		//Load the GridView position to the button's tag
		holder.moreOptions2.setTag(ringtoneList.get(position).getCustomizedName());
		holder.moreOptions2.setTag(" ");
		// Only the last setTag stays, so the arrow's tag is the Integer position.
		holder.moreOptions2.setTag(Integer.valueOf(position));


		// The listener needs a final reference to this bind's holder.
		final ViewHolder holder1 = holder;
		View.OnClickListener yourClickListener  = new View.OnClickListener() {
			public void onClick(View v) {

				// Increment the click counters stored in internal files
				String aclnValue = mainRef.read("aclnFile");
				int aclnValueInt;
				aclnValueInt = Integer.valueOf(aclnValue);

				aclnValueInt++;
				aclnValue = Integer.toString(aclnValueInt);
				mainRef.write(aclnValue,"aclnFile");


				String adcol_vred = mainRef.read("adcol_vred");
				int adcol;
				adcol = Integer.valueOf(adcol_vred);
				adcol++;
				adcol_vred = Integer.toString(adcol);
				mainRef.write(adcol_vred, "adcol_vred");



				String jednptdaValue = mainRef.read("jednptda");
				int jednptdaValueInt;
				jednptdaValueInt = Integer.valueOf(jednptdaValue);

				// Remember the previously clicked position and the normal image of this one
				rememberedPreClickPosition = preClickPosition;

				milanTPoz = position;

				// pomocna and pomocnaPozicija are fields. The delayed stop and the completion
				// listener restore whichever cell was clicked last, not the cell that was current
				// when they were created.
				pomocna = bgSlikeNormal_2[milanTPoz];

				pomocnaPozicija = position;

				if (!player.isPlaying())
				{
					/**
					 * Nothing is playing: play the clicked ringtone
					 */
					player.setFiletoPlay(ringtoneList.get(position).getRingtoneFilename());
					trajanjesonga_u_ms = player.get_trajanje_ms2();
					int stvarnotraj = player.pripremaresur();



					player.play();
					if (handler != null)
					{
						// Drops the pending stop from an earlier click so it cannot cut the new
						// ringtone short. The new Handler belongs to the thread handling the
						// click.
						handler.removeCallbacksAndMessages(null);
						handler =null;
					}
					handler = new Handler();
					handler.post(null);

					Runnable r1 =
					new Runnable()
					{
						@Override
						public void run()
						{
							// Stop playback and restore the normal image once the ringtone has played
							if (player.isPlaying())
							{
								player.stop();
							}
							System.out.println("Milan_kontrola5555: " + pomocnaPozicija);
							bgSlikeNormal[pomocnaPozicija] = pomocna;

							notifyDataSetChanged();

						}
					};
					// The stop runs after the value returned by pripremaresur(), read as
					// milliseconds. For example, 4000 stops playback and restores the image after
					// 4 s.
					handler.postDelayed(r1, stvarnotraj);

					player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
					{
						@Override
						public void onCompletion(MediaPlayer mp)
						{
							// The MediaPlayer handed to this listener is reset and released when
							// playback ends.
							mp.reset();
							mp.release();

							System.out.println("Milan_kontrola: " + pomocnaPozicija);
							bgSlikeNormal[pomocnaPozicija] = pomocna;
							notifyDataSetChanged();

						}
					});


					preClickPosition = position;
					holder1.btn.setImageResource(bgSlikeActive[position]);

					promena = 0;


				}
				else // a ringtone is already playing: stop it or switch over
				{

					/**
					 * if the same button was clicked,
					 * only stop the current one
					 */

					player.stop();
					holder1.btn.setImageResource(bgSlike[position]);

				// Same cell clicked while playing: playback stays stopped and the cell goes back
				// to its normal image.
				if (preClickPosition == position)
				{

					promena = 0;
					bgSlikeNormal[position] = bgSlikeNormal_2[position];
					holder1.btn.setImageResource(bgSlikeNormal[position]);


					notifyDataSetChanged();

				}

					if (preClickPosition != position)
					{
						/**
						 * if another button was clicked,
						 * stop the previous one and play
						 * the ringtone of the clicked button
						 */
						if (preClickPosition != -1)
						{
							ringtoneList.get(preClickPosition).setPrethpoz(preClickPosition);
						}


						player.setFiletoPlay(ringtoneList.get(position).getRingtoneFilename());

						trajanjesonga_u_ms = player.get_trajanje_ms2();

						player.play();


						preClickPosition = position;

						holder1.btn.setImageResource(bgSlikeActive[position]);

						holder1.btn.setFocusable(true);
						holder1.btn.setClickable(true);
						holder1.btn.bringToFront();
						holder1.btn.requestFocus();
						holder1.btn.setPressed(true);

						// promena alternates 0 and 1 on each switch to another cell. From 0 the
						// first switch gives 1 and takes the else branch; the next switch gives 0
						// and takes this branch.
						promena = (promena+1) % 2;

						if (promena == 0)
						{
							player.stop();

							player.setFiletoPlay(ringtoneList.get(position).getRingtoneFilename());

							trajanjesonga_u_ms = player.get_trajanje_ms2();
							int stvarnotraj = player.pripremaresur();

							player.play();


							preClickPosition = position;

							bgSlikeNormal[position] = bgSlikeActive[position];
							bgSlikeNormal[rememberedPreClickPosition] = bgSlikeNormal_2[rememberedPreClickPosition]; // reset the image of the previously clicked button
													holder1.btn.clearFocus();
													notifyDataSetChanged();
												    if (mainRef.getCurrentFocus() != null) mainRef.getCurrentFocus().clearFocus();

												if (handler != null)
												{
													handler.removeCallbacksAndMessages(null);
													handler =null;
												}
												handler = new Handler();

												handler.post(null);


												Runnable r1 =
														new Runnable()
														{
															@Override
															public void run()
															{
																// Stop playback and restore the normal image once the ringtone has played
																if (player.isPlaying())
																{
																	player.stop();
																}
																bgSlikeNormal[pomocnaPozicija] = pomocna;

																notifyDataSetChanged();

															}
														};
												handler.postDelayed(r1, stvarnotraj);
								}
							else
							{

								player.stop();

								player.setFiletoPlay(ringtoneList.get(position).getRingtoneFilename());

								trajanjesonga_u_ms = player.get_trajanje_ms2();
								int stvarnotraj = player.pripremaresur();

								player.play();

								preClickPosition = position;

								bgSlikeNormal[position] = bgSlikeActive[position];
								bgSlikeNormal[rememberedPreClickPosition] = bgSlikeNormal_2[rememberedPreClickPosition]; // reset the image of the previously clicked button
														holder1.btn.clearFocus();
														notifyDataSetChanged();
														    if (mainRef.getCurrentFocus() != null) mainRef.getCurrentFocus().clearFocus();

													if (handler != null)
													{
														handler.removeCallbacksAndMessages(null);
														handler =null;
													}
													handler = new Handler();

													handler.post(null);


													Runnable r1 =
															new Runnable()
															{
																@Override
																public void run()
																{
																	// Stop playback and restore the normal image once the ringtone has played
																	if (player.isPlaying())
																	{
																		player.stop();
																	}
																	bgSlikeNormal[pomocnaPozicija] = pomocna;

																	notifyDataSetChanged();

																}
															};
													handler.postDelayed(r1, stvarnotraj);
									}

					}
			}
			}
		};

		holder.moreOptions2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startMoreOptionsActivity(position);
			}
		});

		//Setting an OnClickListener with the above yourClickListener on the Button
		holder.btn.setOnClickListener(yourClickListener);
		holder.btn2.setOnClickListener(yourClickListener);
		return convertView;
	}


	/**
	 * -1 shows a toast instead of opening the editor. Otherwise "1" is written to podfile, and the
	 * position is passed as a string extra before this screen finishes.
	 */
	public void startMoreOptionsActivity(int currentPosition) {
		if(currentPosition != -1){



				mainRef.write("1","podfile");

				Intent in = new Intent(mainRef.getApplicationContext(), AdjustActivity.class);
				in.putExtra("POZICIJA", Integer.toString(currentPosition));
				in.putExtra("TIPFOR", "1");




			mainRef.startActivity(in);

			mainRef.finish();

			// The transition must be set right after startActivity or finish to apply to this
			// change.
			mainRef.overridePendingTransition(R.anim.angle_enter, R.anim.angle_exit);

			if (player.isPlaying()) {
							bgSlikeNormal[currentPosition] = bgSlikeNormal_2[currentPosition];
							notifyDataSetChanged();
			}

			if (!player.isPlaying()) {
				player.setFiletoPlay(ringtoneList.get(currentPosition).getRingtoneFilename());
				preClickPosition = currentPosition;
			}
			else { // a ringtone is already playing: stop it or switch over

			player.stop();
			if(preClickPosition!= currentPosition){
				player.setFiletoPlay(ringtoneList.get(currentPosition).getRingtoneFilename());
				preClickPosition = currentPosition;
				}
			}



		}
		else{
			Toast.makeText(mainRef, "An error occured, please try again!", Toast.LENGTH_LONG).show();
		}
	}

	public PlayerRingtone getRingtonePlayer() {
		return player;
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		mainRef.onWindowFocusChanged(hasFocus);

	}



}
