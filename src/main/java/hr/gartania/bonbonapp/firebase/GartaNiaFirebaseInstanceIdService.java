/*
 * Subclasses Firebase's instance ID service, adding and overriding nothing.
 */
package hr.gartania.bonbonapp.firebase;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class GartaNiaFirebaseInstanceIdService extends FirebaseInstanceIdService {}
