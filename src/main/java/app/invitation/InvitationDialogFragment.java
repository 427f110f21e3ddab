/*
 * Shows a survey invitation as an AlertDialog: create stores the sample and the click listener on
 * a new fragment, and onCreateDialog later passes both with the hosting activity to
 * InvitationDialogController.createView, placing the returned view in the dialog.
 */
package app.invitation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import app.survey.SurveySample;

/**
 * The survey invitation as a dialog: the view InvitationDialogController builds, its buttons
 * answered by the controller.
 */
public class InvitationDialogFragment extends DialogFragment {

    public SurveySample invitation;
    public View.OnClickListener controller;

    public static InvitationDialogFragment create(SurveySample invitation, View.OnClickListener controller) {
        InvitationDialogFragment fragment = new InvitationDialogFragment();
        fragment.invitation = invitation;
        fragment.controller = controller;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = InvitationDialogController.createView(invitation, getActivity(), controller);
        // The dialog carries only the custom view; the builder adds no title or buttons of its
        // own.
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }
}
