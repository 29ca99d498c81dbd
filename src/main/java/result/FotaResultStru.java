package result;

import app.model.ParseResult;

/** The outcome of a FOTA check (ShortIntervalChecker logs its isSuccess). */
public class FotaResultStru extends ParseResult {
}
