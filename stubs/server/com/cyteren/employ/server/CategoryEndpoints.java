// Job category endpoints of the stand-in backend: the two levels of job types in data.json ("jobtypes"), which the
// resume, the home filters and job posting share.
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.fail;
import static com.cyteren.employ.server.StandInServer.ok;

import com.cyteren.employ.bean.HopeJobBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CategoryEndpoints {
    static void register(StandInServer server) {
        JsonArray types = server.data.getAsJsonArray("jobtypes");
        // the first level: id and names of each category
        server.addOpen("GET", "v3/craftsman/jobtypes", call -> {
            JsonArray first = new JsonArray();
            for (JsonElement type : types) {
                JsonObject item = new JsonObject();
                item.add("id", type.getAsJsonObject().get("id"));
                item.add("names", type.getAsJsonObject().get("names"));
                first.add(item);
            }
            return ok(first);
        });
        // the second level: the jobs of the category named by id
        server.addOpen("GET", "v3/craftsman/jobtype", call -> {
            int id = call.intParam("id");
            for (JsonElement type : types) {
                if (type.getAsJsonObject().get("id").getAsInt() == id) return ok(type.getAsJsonObject().get("children"));
            }
            return fail(10001, "没有该分类");
        });
    }

    /** The second-level job type with that id and its parent, or null. */
    static HopeJobBean job(StandInServer server, int id) {
        for (JsonElement type : server.data.getAsJsonArray("jobtypes")) {
            for (JsonElement child : type.getAsJsonObject().getAsJsonArray("children")) {
                if (child.getAsJsonObject().get("id").getAsInt() != id) continue;
                HopeJobBean job = new HopeJobBean();
                job.id = id;
                job.parent_id = type.getAsJsonObject().get("id").getAsInt();
                job.names = child.getAsJsonObject().get("names").getAsString();
                return job;
            }
        }
        return null;
    }
}
