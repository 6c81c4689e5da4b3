/*
 * Callback that receives the OAID string once the lookup finishes.
 */
package q.z.d.j;

public interface IdListener {
    void onIdReceived(String oaid);
}
