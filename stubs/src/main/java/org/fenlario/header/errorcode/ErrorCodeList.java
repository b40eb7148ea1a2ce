// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.errorcode;

import java.util.ArrayList;
import java.util.List;

public class ErrorCodeList extends ErrorCode {
    private final List<ErrorCode> causes = new ArrayList<>();

    public List<ErrorCode> getCauses() {
        return causes;
    }

    @Override
    public String toString() {
        return String.format("ErrorCodeList%s", causes);
    }
}
