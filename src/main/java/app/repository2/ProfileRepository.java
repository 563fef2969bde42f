package app.repository2;

import sources.SingleSource;

import ops.SingleOp;

import tasks.StreamResult;

import app.alerts.DailyLimit;

/**
 * Profile read, profile update by daily limit, and state access.
 */
public interface ProfileRepository {
    StreamResult getProfile();

    SingleSource updateProfile(DailyLimit dailyLimit);

    SingleOp getState();
}
