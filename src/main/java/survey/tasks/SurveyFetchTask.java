/*
 * Fetches the current survey state from the server in the background. When there is one to offer,
 * it records a SHOW measure event and shows the invitation dialog on the calling Activity. A
 * static running flag is shared by every instance, so a fetch started while another is in its
 * request returns null without contacting the server. onPostExecute turns a non-null state into a
 * dialog through InvitationDialogController, and showDialog replaces any dialog already shown
 * under the same tag.
 */
package survey.tasks;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.view.WindowManager;

import app.http.HttpClient;
import app.peltezo.Logger;
import app.peltezo.PreferenceStore;
import app.peltezo.ResponseParser;
import app.invitation.InvitationDialogController;
import app.session3.ParticipationChoice;
import app.survey.MeasureRequest;
import app.survey.SurveyState;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;

public class SurveyFetchTask extends AsyncTask<Void, Void, SurveyState> {

    public static final String logTag = "gr.d";
    /**
     * The request provider
     */
    public HttpClient requester;

    public WeakReference<Context> contextRef;

    /**
     * Defines whether one instance of this task is running (synchron)
     */
    public static boolean running;

    public SurveyFetchTask(Context context, HttpClient requester) {
        this.contextRef = new WeakReference<>(context);
        this.requester = requester;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public SurveyState doInBackground(Void... params) {
        Context context;
        try {
            context = contextRef.get();
            // Skips the fetch when another one is running or the context has been collected; both
            // cases end at the final return null.
            if (!running && context != null) {
                running = true;
                String responseString = requester.getResponse();
                Logger.debug(logTag, "Response: " + responseString);
                SurveyState state;
                try {
                    state = ResponseParser.parseResponse(context, responseString);
                } catch (Exception e) {
                    // An unparsable response marks the user as blocked
                    Logger.error(logTag, e.getMessage());
                    // The flag set here is read back just below, so a parse failure also ends with
                    // null.
                    PreferenceStore.putBoolean(context, "is_blocked", true);
                    state = null;
                }
                running = false;

                // The blocked flag is consumed here: when set, it is reset to false and null is
                // returned. No dialog appears for this fetch, and the next fetch starts unblocked.
                if (PreferenceStore.getBoolean(context, "is_blocked")) {
                    Logger.debug(logTag, "User is locked or not in the sample.");
                    PreferenceStore.putBoolean(context, "is_blocked", false);
                    return null;
                }

                return state;
            }
        } catch (UnknownHostException e) {
            Logger.debug(logTag, "Resolving host failed. You don't seem to be online.");
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        } finally {
            // Clears the flag on every exit, including exceptions from getResponse.
            running = false;
        }
        return null;
    }

    @Override
    public void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    public void onPostExecute(SurveyState state) {
        super.onPostExecute(state);

        Context context = contextRef.get();

        if (context == null) {
            Logger.error(logTag, "No (valid) context provided.");
            return;
        }

        if (state != null) {
            InvitationDialogController dialogController = InvitationDialogController.create(context, requester);
            DialogFragment dialog;
            try {
                // The SHOW event is sent before the dialog is built, so it is recorded even if
                // showing the dialog fails below.
                MeasureRequest request = MeasureRequest.create(ParticipationChoice.SHOW, context);
                requester.send(request);
                dialog = dialogController.show(state.getSample().getConfiguration());
                // The context must be an Activity; any other kind throws here and is logged by the
                // generic catch.
                showDialog(dialog, (Activity)context);
            } catch (WindowManager.BadTokenException e) {
                Logger.error(logTag, e.getMessage());
                Logger.info(logTag, "You have to close the Session, before you start a new one");
            } catch (Exception e) {
                Logger.debug(logTag, e.getMessage());
            } finally {
                running = false;
            }
        }
    }

    /**
     * Show the dialog to the user, dismissing a previously shown one.
     *
     * @param dialog The dialog to show
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void showDialog(DialogFragment dialog, Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // A dialog already present under the shared tag is dismissed so that only one
            // invitation is on screen.
            Fragment prev = fragmentManager.findFragmentByTag("_ir_dialog_");
            if (prev != null && prev instanceof DialogFragment) {
                DialogFragment currentDialog = (DialogFragment) prev;
                currentDialog.dismiss();
            }
            ft.addToBackStack(null);
            // show adds the fragment under the tag and commits the transaction, which also records
            // it on the back stack.
            dialog.show(ft, "_ir_dialog_");
        }
    }
}
