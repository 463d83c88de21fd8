package app.sdk.download.database;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadDaoTest {
    @Test
    public void hiddenDatabaseNameStopsTheDao() {
        // the database name is a hidden "": getDatabasePath("") fails before any insert/query/update/clear can run
        assertThrows(StringIndexOutOfBoundsException.class, () -> new DownloadDao(RuntimeEnvironment.getApplication()));
    }
}
