// Stand-in for the fortune-test (CeSuan) SDK's list entry (cesuan.linghit.com.lib.model.CeSuanEntity): one
// entry of the operating list, a title over its materials; a material is a tile that opens a page or a
// model and carries an analytics event id.
package cesuan.linghit.com.lib.model;

import java.io.Serializable;
import java.util.List;

public class CeSuanEntity implements Serializable {
    public String title;
    public List<MaterialBean> material;

    public String getTitle() {
        return title;
    }

    public List<MaterialBean> getMaterial() {
        return material;
    }

    public static class MaterialBean implements Serializable {
        public String title;
        public String img_url;
        /** "internal-url": content is a web page; "model": content names a test. */
        public String content_type;
        public String content;
        /** Analytics event id, "" for none. */
        public String statistics;

        public String getTitle() {
            return title;
        }

        public String getContent_type() {
            return content_type;
        }

        public String getContent() {
            return content;
        }

        public String getStatistics() {
            return statistics;
        }
    }
}
