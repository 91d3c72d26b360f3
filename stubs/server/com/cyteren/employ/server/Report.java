// A report sent from ReportActivity: type 1 a job, 2 a company, 3 a person, 4 a post; the text and the URLs of the
// pictures uploaded with it.
package com.cyteren.employ.server;

import java.util.ArrayList;
import java.util.List;

class Report {
    int type;
    int targetId;
    String content;
    List<String> images = new ArrayList<>();
}
