package data

/** What an app.provider.ResultProvider hands back; no caller reads a member of it. */
class ResultData
