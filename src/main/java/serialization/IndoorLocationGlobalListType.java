/*
 * Carries List of IndoorLocation for Gson; used for the global indoor list.
 */
package serialization;

import com.google.gson.reflect.TypeToken;
import com.huawei.location.nlp.network.request.IndoorLocation;

import java.util.List;

public final class IndoorLocationGlobalListType extends TypeToken<List<IndoorLocation>> {
}
