/*
 * Builds and handles a survey invitation dialog. createView inflates the layout, fills it from a
 * SurveySample and wires three buttons to one click listener; show keeps the invitation and builds
 * an InvitationDialogFragment with this controller. onClick closes any open dialog, maps the
 * clicked button's id to a ParticipationChoice, opens the survey URL on participation, and passes
 * the resulting MeasureRequest to the HttpClient's send.
 */
package app.invitation;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.peltezo.lib.R;

import app.session3.ParticipationChoice;
import app.survey.MeasureRequest;
import app.survey.SurveySample;
import app.peltezo.Logger;
import survey.tasks.ImageDownloadTask;
import app.http.HttpClient;

public class InvitationDialogController implements View.OnClickListener {

    public static final String LOG_TAG = "jr.a";

    public Context context;
    /**
     * Receives every MeasureRequest built in onClick through send.
     */
    public HttpClient listener;

    public Dialog infoDialog;

    public DialogFragment dialogFragment;

    /**
     * Set by show; onClick reads the survey URL from it, so show must run before a participate
     * click is handled.
     */
    public SurveySample invitation;

    /**
     * The layout is inflated without a parent view, and all three buttons share the one listener,
     * which tells them apart by view id.
     */
    public static View createView(SurveySample invitation, Context context,
            View.OnClickListener onClickListener) {

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.iamde_invitation_dialog, null);

        ((TextView) view.findViewById(R.id.invitationTitle)).setText(invitation.getInvitationTitle());
        ((TextView) view.findViewById(R.id.invitationText)).setText(invitation.getInvitationText());

        Button button1 = (Button) view.findViewById(R.id.participateButton);
        button1.setText(invitation.getParticipateButtonText());
        button1.setOnClickListener(onClickListener);

        Button button2 = (Button) view.findViewById(R.id.doNotParticipateButton);
        button2.setText(invitation.getDoNotParticipateButtonText());
        button2.setOnClickListener(onClickListener);

        Button button4 = (Button) view.findViewById(R.id.neverParticipateButton);
        // Show the opt-out choice as an underlined link
        button4.setPaintFlags(button4.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        button4.setText(invitation.getOptOutButtonText());
        button4.setOnClickListener(onClickListener);

        // The layout may lack a customLogo view, so the lookup can return null and is checked
        // below.
        ImageView imageView = (ImageView) view.findViewById(R.id.customLogo);
        String url = invitation.getLogoUrl();

        // A custom logo is loaded in the background only when one is configured
        if (url != null && !url.equals("") && imageView != null) {
            ImageDownloadTask task = new ImageDownloadTask(imageView, context);
            // THREAD_POOL_EXECUTOR lets this download run in parallel rather than queueing behind
            // other AsyncTasks on the default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        }

        return view;
    }

    public static InvitationDialogController create(Context context, HttpClient listener) {
        return new InvitationDialogController(context, listener);
    }

    public InvitationDialogController(Context context,
            HttpClient listener) {
        this.context = context;
        this.listener = listener;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DialogFragment show(SurveySample invitation) {
        this.invitation = invitation;
        dialogFragment = InvitationDialogFragment.create(invitation, this);
        return dialogFragment;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View view) {
        // Stays null when the clicked view matches none of the three button ids.
        MeasureRequest measureRequest = null;
        // Close whatever dialog is showing before handling the choice
        if (infoDialog != null) {
            infoDialog.dismiss();
            // Clearing the reference stops a later click from dismissing a dialog that is already
            // closed.
            infoDialog = null;
        }
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            dialogFragment = null;
        }
        // Opt-out, decline and participate each map to their own ParticipationChoice; the request
        // is built with the controller's context.
        if (view.getId() == R.id.neverParticipateButton) {
            measureRequest = MeasureRequest.create(ParticipationChoice.OPT_OUT, context);
        } else if (view.getId() == R.id.doNotParticipateButton) {
            measureRequest = MeasureRequest.create(ParticipationChoice.DOES_NOT_PARTICIPATE, context);
        } else if (view.getId() == R.id.participateButton) {
            measureRequest = MeasureRequest.create(ParticipationChoice.PARTICIPATE, context);
            // Participating also opens the url from getSurveyUrl with ACTION_VIEW.
            String url = invitation.getSurveyUrl();
            Logger.debug(LOG_TAG, "Opening url: " + url);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        }

        // A click on any other view still closes the dialogs but sends nothing.
        if (measureRequest != null) {
            this.listener.send(measureRequest);
        }
    }

}
