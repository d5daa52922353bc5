/*
 * Empty base type for server responses; AdResponse extends it and adds its fields.
 */
package ads.network;

public class BaseResponse {

}
